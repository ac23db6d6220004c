/*
 * Both logging paths go through the AppsFlyerLib singleton with the stored context. logPurchase
 * builds its value map from the purchase and, when the billing repository has details for the
 * product, adds revenue and currency.
 */
package app.ui.appsflyer

import android.content.Context
import app.billing.BillingRepository
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib

/**
 * Sends the app's purchase and unlock events to AppsFlyer. The billing repository supplies the
 * price of a bought product.
 */
class AppsFlyerManager(private val context: Context, private val billingRepository: BillingRepository) {

    fun logEvent(event: String, vararg params: Pair<String, String>) {
        // toMap keeps the last value for a repeated key. For example, ("a","1") and ("a","2") send
        // a=2, and no pairs send an empty map.
        AppsFlyerLib.getInstance().logEvent(context, event, params.toMap<String, Any>())
    }

    fun logPurchase(purchase: Purchase, from: String) {
        // Only the first SKU is reported; first() throws NoSuchElementException when the purchase
        // lists none.
        val sku = purchase.skus.first()
        val values = mutableMapOf<String, Any>(
            "af_content_id" to sku,
            "af_order_id" to purchase.orderId,
            "from" to from
        )
        // When skuDetails returns null, the event goes out without revenue or currency keys.
        billingRepository.skuDetails(sku)?.let {
            // Micros are millionths of the currency unit, so 9_990_000 becomes 9.99.
            values["af_revenue"] = it.priceAmountMicros / 1_000_000.0
            values["af_currency"] = it.priceCurrencyCode
        }
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", values)
    }

    // The names the paywall and sale screens use for the two calls above.
    fun logEventWithParam(event: String, param: Pair<String, String>) = logEvent(event, param)
    fun trackEvent(event: String, param: Pair<String, String>) = logEvent(event, param)
    fun trackPurchase(purchase: Purchase, from: String) = logPurchase(purchase, from)
}
