// Stand-in for the CAS network checker over ConnectivityManager.
package com.cleversolutions.internal

import android.net.ConnectivityManager
import android.os.Handler

@Suppress("DEPRECATION")
class ConnectivityChecker(
    private val manager: ConnectivityManager,
    private val handler: Handler
) : NetworkChecker {
    override fun isConnected(): Boolean = manager.activeNetworkInfo?.isConnected == true
}
