/*
 * Picks the screen to open when the paywall is closed, based on how much time remains in the
 * settings.
 */
package app.paywall

import app.extensions.navigateTo
import app.navigation.Screen

class PaywallCloseHandler(private val fragment: SubscribeFragment) : PaywallCloseAction {

    override fun onCloseClick() {
        val millisLeft = fragment.settings.remainingMillis
        // A null value, or more than 10000 ms left, opens the sale screen; 10000 ms or less goes
        // to the main screen.
        if (millisLeft == null || millisLeft > 10000L) {
            fragment.screenCallback.navigateTo(Screen.SaleSubscribeScreen())
        } else {
            fragment.screenCallback.navigateTo(Screen.MainScreen())
        }
    }
}
