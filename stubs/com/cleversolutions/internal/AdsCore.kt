// Stand-in for the CAS core accessors the mediation classes and adapters use; all lead to the one
// core `w`.
package com.cleversolutions.internal

import android.app.Activity
import android.content.Context

object AdsCore {
    /** The global manager (the last one built). */
    val manager: BannerAdManager? get() = w.b

    val instance: w get() = w.f_3

    val context: Context get() = w.f_3.getContext()

    @JvmStatic
    fun getActivity(): Activity? = w.f_3.getActivityOrNull()
}
