/*
 * Paywall events emitted on stateEvents. Three classes carry data: a destination, a SKU, or a
 * purchase with its product id and source. The two objects are shared singletons with no payload.
 */
package app.paywall

import app.navigation.Screen
import com.android.billingclient.api.Purchase

/**
 * Events sent through stateEvents, which the fragment maps to navigation, billing or a dialog.
 */
sealed class SubscribeEvent {
    class NavigateEvent(val navDestinationSubscribe: Screen) : SubscribeEvent()
    class StartPurchase(val sku: String) : SubscribeEvent()
    class PurchaseCompleted(val productId: String, val purchase: Purchase, val from: String) : SubscribeEvent()
    object NavigateHome : SubscribeEvent()
    object ShowWatchAd : SubscribeEvent()
}
