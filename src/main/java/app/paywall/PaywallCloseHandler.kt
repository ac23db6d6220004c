package app.paywall

import app.extensions.navigateTo
import app.navigation.Screen

class PaywallCloseHandler(private val viewModel: SubscribeFragment) : PaywallCloseAction {

    override fun onCloseClick() {
        // Null means no countdown is running; in that case the sale screen is still shown.
        val millisLeft = viewModel.settings.remainingMillis
        // More than 10 seconds left opens the sale screen: 10001 ms goes there, 10000 ms goes to
        // the main screen.
        if (millisLeft == null || millisLeft > 10000L) {
            viewModel.screenCallback.navigateTo(Screen.SaleSubscribeScreen())
        } else {
            viewModel.screenCallback.navigateTo(Screen.MainScreen())
        }
    }
}
