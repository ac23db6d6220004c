/*
 * Sealed, so a when over ViewEvent needs no else branch.
 */
package app.compat.rate

/**
 * One-shot events of the horoscopes screen; ShowRateDialog asks for the rate-us dialog.
 */
sealed class ViewEvent {
    object ShowRateDialog : ViewEvent()
}
