package app.compat.rate

/**
 * One-shot events of the horoscopes screen; Empty asks for the rate-us dialog.
 */
sealed class ViewEvent {
    object Empty : ViewEvent()
}
