/*
 * Defines the sealed set of screens that can be opened, each fixing its own ScreenType. Only
 * SubscribeScreen forwards its args; the others always pass a null bundle.
 */
package app.navigation

import android.os.Bundle

sealed class Screen(open val type: ScreenType, open val args: Bundle?) {

  class SubscribeScreen(args: Bundle? = null) : Screen(ScreenType.SUBSCRIBE_FRAGMENT, args)


  class SaleSubscribeScreen(args: Bundle? = null) : Screen(ScreenType.SALE_SUBSCRIBE_FRAGMENT, null)


  class CongratsScreen(args: Bundle? = null) : Screen(ScreenType.CONGRATS_FRAGMENT, null)

  class MainScreen(args: Bundle? = null) : Screen(ScreenType.MAIN, null)


  class FeedbackPromotionScreen(args: Bundle? = null) : Screen(ScreenType.FEEDBACKS_PROMOTION_FRAGMENT, null)
}
