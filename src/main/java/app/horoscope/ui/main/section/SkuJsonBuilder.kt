package app.horoscope.ui.main.section

import org.json.JSONObject

/**
 * Adds the source and sku keys to the given JSONObject. put replaces any value already stored
 * under those keys.
 */
class SkuJsonBuilder(private val sku: String) : (JSONObject) -> Unit {
    override fun invoke(times: JSONObject) {
        times.put("from", "hidding_info")
        times.put("sku", sku)
    }
}
