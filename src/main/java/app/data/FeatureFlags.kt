/*
 * Process-wide in-memory flags, not persisted, so each one is false again at every process start.
 */
package app.data

object FeatureFlags {
    var subscribeShown: Boolean = false
    var salePaywallOpened: Boolean = false
    var isLocationDialogShown: Boolean = false
}
