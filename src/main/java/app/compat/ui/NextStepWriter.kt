/*
 * Callback that writes the given step name under the "nextStep" key of a JSON object.
 */
package app.compat.ui

import org.json.JSONObject

class NextStepWriter(private val stepName: String) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("nextStep", stepName)
    }
}
