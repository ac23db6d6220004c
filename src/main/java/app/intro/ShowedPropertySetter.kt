/*
 * Adds a "showed" flag to the JSON properties an analytics event is logged with.
 */
package app.intro

import org.json.JSONObject

class ShowedPropertySetter(val showed: Boolean): Function1<JSONObject, Unit> {
    override fun invoke(json: JSONObject) {
        json.put("showed", showed)
    }
}
