// Stand-in for the CAS settings implementation (CAS.settings): user consent, CCPA status, targeting
// and the loading options the manager and the adapters read.
package com.cleversolutions.internal

import android.location.Location

class AdsSettingsImpl {
    /** GDPR consent: 0 undefined, 1 accepted, 2 denied. */
    var userConsent: Int = 0

    /** CCPA status: 0 undefined, 1 opted out of sale, 2 opted in. */
    var ccpa: Int = 0

    /** User age in years, 0 when unknown. */
    var age: Int = 0

    /** 0 unknown, 1 male, 2 female. */
    var gender: Int = 0

    var location: Location? = null

    val testDeviceIds: MutableSet<String> = LinkedHashSet()

    /** The manager's loading mode: 0 fastest ... 4 highest load, 2 optimal. */
    var loadingMode: Int = 2

    /** Seconds a banner shows before it is refreshed. */
    var bannerRefreshInterval: Int = 30

    fun getConsentFlag(): Int = userConsent

    /** The CCPA status, read where a network has no CCPA meta data of its own. */
    fun getCcpaStatus(): Int = ccpa
}
