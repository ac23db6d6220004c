// Stand-in for the CAS network checker used when no ConnectivityManager is available: the network
// then counts as available, as HandlerUtils does before any checker exists.
package com.cleversolutions.internal

class NullNetworkChecker(private val source: Any?) : NetworkChecker {
    override fun isConnected(): Boolean = true
}
