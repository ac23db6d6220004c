// Stand-in for the CAS AdContainer: the events a banner container passes on to its listener.
package com.cleversolutions.ads

interface AdContainer {
    fun onMessage(message: String)
    fun onShown()
    fun onAdReceived(ad: Ad)
    fun onClosed()
    fun onComplete()
}
