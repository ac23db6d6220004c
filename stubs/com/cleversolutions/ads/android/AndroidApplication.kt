// Stand-in for the CAS helper that gives the Application behind the core's context service.
package com.cleversolutions.ads.android

import android.app.Application
import com.cleversolutions.internal.w

object AndroidApplication {
    fun getApplication(service: Any): Application {
        val context = (service as? w ?: w.f_3).getContext()
        return context.applicationContext as Application
    }
}
