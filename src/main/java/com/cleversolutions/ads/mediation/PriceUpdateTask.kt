/*
 * Sets a new price on the owner and the manager; an expirable owner then enters a 120-second wait
 * in state 12.
 */
package com.cleversolutions.ads.mediation

class PriceUpdateTask(val owner: MediationBase, val price: Double)
    : () -> Unit {
    override fun invoke() {
        val value = price
        with(owner) {
            this.price = value
            manager?.setPrice(index, value)

            if (expirable) {
                setLoadResult("Wait continue", 120f, 12, false)
            }
        }
    }
}
