// Stand-in for the CAS consent accessors the AdColony adapter reads.
package com.cleversolutions.ads.android

object TimeProvider {
    /** GDPR consent: 0 undefined, 1 accepted, 2 denied. */
    fun getConsentStatus(): Int = a.a.getConsentFlag()

    /** CCPA status: 0 undefined, 1 opted out of sale, 2 opted in. */
    fun getCcpaStatus(): Int = a.a.getCcpaStatus()
}
