package com.tl.astrology.ui.main.feedback

import org.json.JSONObject

/**
 * The properties of the feedback_send_click event: the form's email and message.
 */
class FeedbackEmailBuilder(
    private val email: String,
    private val message: String
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("email", email)
        json.put("message", message)
    }
}
