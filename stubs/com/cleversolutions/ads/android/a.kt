// Stand-in for the CAS global settings holder (CAS.settings).
package com.cleversolutions.ads.android

import com.cleversolutions.internal.AdsSettingsImpl

object a {
    /** The one settings object of the process: consent, targeting and loading options. */
    @JvmField
    val a = AdsSettingsImpl()
}
