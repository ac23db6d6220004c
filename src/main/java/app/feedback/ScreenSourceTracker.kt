/*
 * Adds the sender's current source screen to a JSON event as feedback_screen_from.
 */
package app.feedback

import org.json.JSONObject

class ScreenSourceTracker(
    private val sender: FeedbackSender,
) : (JSONObject) -> Unit {
  override fun invoke(json: JSONObject) {
    json.put("feedback_screen_from", sender.sourceScreen)
  }

}
