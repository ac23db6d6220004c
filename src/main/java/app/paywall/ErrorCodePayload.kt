/*
 * Puts the stored integer into a JSON object under key "code".
 */
package app.paywall

import org.json.JSONObject

class ErrorCodePayload(val code: Int) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("code", code)
    }
}
