/*
 * Builds the analytics payload for a completed purchase: SKU, the purchase's order ID and the view
 * model's current source.
 */
package app.paywall

import com.android.billingclient.api.Purchase
import org.json.JSONObject

class PurchaseEventPayload(val sku: String, val purchase: Purchase, val viewModel: PaywallViewModel) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("sku", sku)
        json.put("orderId", purchase.orderId)
        json.put("from", viewModel.source)
    }
}
