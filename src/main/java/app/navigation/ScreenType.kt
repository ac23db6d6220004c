/*
 * Identifies each destination; every Screen subclass sets exactly one of these.
 */
package app.navigation

enum class ScreenType {
  FEEDBACKS_PROMOTION_FRAGMENT, SUBSCRIBE_FRAGMENT, SALE_SUBSCRIBE_FRAGMENT, MAIN, CONGRATS_FRAGMENT
}
