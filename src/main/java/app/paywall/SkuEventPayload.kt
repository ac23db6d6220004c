/*
 * Fills an analytics payload with the view model's SKU as read at invoke time, plus the given
 * origin.
 */
package app.paywall

import org.json.JSONObject

class SkuEventPayload(val viewModel: PaywallViewModel, val from: String) :
    (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("sku", viewModel.selectedSku)
        json.put("from", from)
    }
}
