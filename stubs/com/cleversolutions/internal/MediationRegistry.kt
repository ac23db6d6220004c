// Stand-in for the CAS network registry accessors MediationBase uses; the registry itself is p_2.
package com.cleversolutions.internal

import com.cleversolutions.ads.mediation.MediationNetwork

object MediationRegistry {
    val debugFlag: Boolean? get() = j_2.a

    /** The mediation meta data (the `<network>_gdpr`-style keys). */
    val settings: Map<String, String>? get() = p_2.d

    fun findNetwork(net: String): MediationNetwork? = p_2.a[net]
}
