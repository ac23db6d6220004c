/*
 * PaywallCloseAction narrows the dialog contract. Its default onClose calls onCloseClick, so an
 * implementer writes only onCloseClick and the dialog still reaches it.
 */
package app.paywall

/** Told when the user confirms giving up the trial in GiveUpTrialDialog. */
interface GiveUpTrialDialogContract {
    fun onClose()
}

/** The paywall's "gave up the trial" action, under the name PaywallCloseHandler implements. */
interface PaywallCloseAction : GiveUpTrialDialogContract {
    fun onCloseClick()

    override fun onClose() = onCloseClick()
}
