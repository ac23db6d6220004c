// Stand-in for the CAS ad callback (AdCallback): what a shown full-screen ad reports to the app.
package com.cleversolutions.ads

interface a {
    /** The ad was shown; the handler describes the agent that showed it (onShown). */
    fun c(ad: e)

    /** The ad could not be shown (onShowFailed). */
    fun a(message: String)

    /** The user clicked the ad (onClicked). */
    fun b()

    /** The user watched the ad to the end; a rewarded ad earns its reward (onComplete). */
    fun onComplete()

    /** The ad was closed (onClosed). */
    fun onClosed()
}
