/*
 * Logs the feedback as a DISLIKE event and then closes the dialog.
 */
package app.feedback

class DislikeHandler(
    private val sender: FeedbackSender,
) : (Feedback, FeedbackDialog) -> Unit {
  override fun invoke(feedback: Feedback, dialog: FeedbackDialog) {
    FeedbackSender.sendFeedback(sender, feedback, FeedbackAction.DISLIKE)

    dialog.dismiss()
  }
}
