// Stand-in for the CAS debug flags the mediation classes read; they follow j_2 (debug) and p_2 (test
// mode).
package com.cleversolutions.internal

object DebugFlags {
    val enabled: Boolean get() = j_2.a
    val verboseLogging: Boolean get() = j_2.a
    val debugMode: Boolean get() = j_2.a

    /** Test (demo) ad mode. */
    val isTestMode: Boolean get() = p_2.e == true
}
