// Stand-in for the CAS Android facade: the settings, consent and targeting the adapters read, and the
// context of a manager or of the core.
package com.cleversolutions.ads.android

import android.content.Context
import com.cleversolutions.internal.AdsSettingsImpl
import com.cleversolutions.internal.w

object AndroidAds {
    val settings: AdsSettingsImpl get() = a.a
    val debugConfig: AdsSettingsImpl get() = a.a
    val targetingOptions: AdsSettingsImpl get() = a.a

    /** A context for the given owner: itself if it is one, else the core's top activity or app. */
    fun getContext(owner: Any?): Context? {
        if (owner is Context) return owner
        if (owner is w) return owner.getContextOrNull()
        return w.f_3.getActivityOrNull() ?: w.f_3.getContextOrNull()
    }

    object TimeProvider {
        fun currentTimeMillis(): Long = System.currentTimeMillis()
    }
}
