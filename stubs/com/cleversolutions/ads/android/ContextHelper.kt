// Stand-in for the CAS helper that gives the context of the core's context service.
package com.cleversolutions.ads.android

import android.content.Context
import com.cleversolutions.internal.w

object ContextHelper {
    fun getContext(service: Any): Context = (service as? w ?: w.f_3).getContext()
}
