/*
 * Defines the states the paywall screens publish to their observers.
 */
package app.paywall

import app.base.BaseEntity

sealed class PaywallState : BaseEntity() {

    data class FreeTrialState(val isButtonAnimated: Boolean) : PaywallState()
}
