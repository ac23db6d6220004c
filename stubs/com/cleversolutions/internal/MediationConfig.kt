// Stand-in for the CAS mediation config MediationNetwork reads: test mode, meta data, and networks
// whose init must wait.
package com.cleversolutions.internal

object MediationConfig {
    val testMode: Boolean? get() = p_2.e

    val configValues: Map<String, String>? get() = p_2.d

    /** Networks whose init waits until another network's init lets them go. */
    val lockedNetworks: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())
}
