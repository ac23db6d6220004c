// Stand-in for the CAS network availability check used by HandlerUtils.
package com.cleversolutions.internal

interface NetworkChecker {
    fun isConnected(): Boolean
}
