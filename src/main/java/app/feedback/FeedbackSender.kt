/*
 * Sends a feedback result to analytics and, when it has text, to a network feedback sender. It
 * also holds the ReviewManager and the source screen that the handlers read.
 */
package app.feedback

import android.content.Context
import android.view.View
import app.analytics.factory.AnalyticsHelper
import app.compat.network.FeedbackSender as AppFeedbackSender
import app.di.ComponentHolder
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class FeedbackSender(
    @JvmField val context: Context,
) {
  lateinit var amplitudeHelper: AnalyticsHelper
  lateinit var telegramFeedbackSender: AppFeedbackSender

  @JvmField var view: View? = null
  @JvmField var liked: Boolean = false
  @JvmField var disliked: Boolean = false

  var sourceScreen: String
  @JvmField val reviewManager: ReviewManager

  init {
    ComponentHolder.appComponent.inject(this)

    sourceScreen = ""

    var context = context
    // The application context is used when present, so the review manager does not keep the given
    // context.
    if (context.applicationContext != null)  context = context.applicationContext
    reviewManager = ReviewManagerFactory.create(context)
  }

  companion object {
    fun sendFeedback(sender: FeedbackSender, feedback: Feedback, action: FeedbackAction) {
      val eventName = when (action) {
        FeedbackAction.LIKE -> "feedback_like_click"
        FeedbackAction.DISLIKE -> "feedback_dislike_click"
      }
      sender.amplitudeHelper.send(eventName) {
        put("feedback_screen_from", sender.sourceScreen)

        // Stars default to -1, so only a real rating is logged. For example, LIKE with 5 stars and
        // no text sends feedback_like_click with the screen and stars_count 5, and nothing more.
        if (feedback.stars > 0)
          put("stars_count", feedback.stars)

        if (feedback.text.isNotBlank())
        put("message", feedback.text)
      }


      if (feedback.text.isNotBlank())
      sender.telegramFeedbackSender.sendFeedback("", feedback.text, null)
    }
  }
}
