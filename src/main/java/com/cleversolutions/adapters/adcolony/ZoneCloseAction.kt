/*
 * Reports completion to the agent registered for a zone, if any.
 */
package com.cleversolutions.adapters.adcolony

class ZoneCloseAction(
    val adapter: AdColonyAdapter,
    val zone: String
) : () -> Unit {

    override fun invoke() {
        adapter.listenersByZone[zone]?.agent?.postCompleted()
    }
}
