// Stand-in for the CAS helper that gives the application context behind the core's context service.
package com.cleversolutions.ads.android

import android.content.Context
import com.cleversolutions.internal.w

object AndroidUtils {
    fun getApplication(service: Any): Context =
        (service as? w ?: w.f_3).getContext().applicationContext
}
