package app.data

/**
 * Process-wide mutable flags, all false until set and not persisted.
 */
object FeatureFlags {
    var flagOne: Boolean = false
    var flagTwo: Boolean = false
    var flagThree: Boolean = false

    // The names the paywalls and the future-houses page use for the flags above.
    var subscribeShown: Boolean by ::flagOne
    var salePaywallOpened: Boolean by ::flagTwo
    var isLocationDialogShown: Boolean by ::flagThree
}
