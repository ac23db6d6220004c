/*
 * Logs a LIKE, then starts the in-app review flow for 4 or 5 stars and otherwise just closes the
 * dialog.
 */
package app.feedback

class LikeHandler(
    private val sender: FeedbackSender,
) : (Feedback, FeedbackDialog) -> Unit {
  override fun invoke(feedback: Feedback, dialog: FeedbackDialog) {
    FeedbackSender.sendFeedback(sender, feedback, FeedbackAction.LIKE)

    if (feedback.stars > 3) {
      val request = sender.reviewManager.requestReviewFlow()
      request.addOnCompleteListener(ReviewRequestListener(dialog, sender))
    } else {
      dialog.dismiss()
    }
  }

}
