// Stand-in for the CAS native debug flag (DebugFlags storage).
package com.cleversolutions.internal

object j_2 {
    /** Debug logging of the mediation and the networks. */
    @JvmField
    var a: Boolean = false
}
