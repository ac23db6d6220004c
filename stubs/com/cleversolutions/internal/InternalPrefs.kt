// Stand-in for the CAS preferences file (the settings cache and the last shown network).
package com.cleversolutions.internal

import android.content.Context
import android.content.SharedPreferences

object InternalPrefs {
    const val FILE = "com.cleversolutions.ads.file"

    fun getPreferences(): SharedPreferences? =
        w.f_3.getContextOrNull()?.getSharedPreferences(FILE, Context.MODE_PRIVATE)
}
