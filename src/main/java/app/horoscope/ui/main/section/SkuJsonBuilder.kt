/*
 * Callable that puts a fixed "from" tag and the given sku into a JSONObject, replacing any
 * existing values for those keys.
 */
package app.horoscope.ui.main.section

import org.json.JSONObject

class SkuJsonBuilder(private val sku: String) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("from", "hidding_info")
        json.put("sku", sku)
    }
}
