package app.paywall

import app.navigation.Screen
import com.android.billingclient.api.Purchase

/**
 * Events sent through stateEvents, which the fragment maps to navigation, billing or a dialog.
 */
sealed class SingleEvent {
    class NavigateEvent(val navDestinationSubscribe: Screen) : SingleEvent()
    class StartPurchase(val sku: String) : SingleEvent()
    class PurchaseCompleted(val productId: String, val purchase: Purchase, val from: String) : SingleEvent()
    object NavigateHome : SingleEvent()
    object ShowWatchAd : SingleEvent()
}
