/*
 * Sets which dialog layout is shown and which analytics event name is sent.
 */
package app.feedback

enum class FeedbackAction {
  LIKE,
  DISLIKE
}
