package com.cleversolutions.ads.mediation

import org.json.JSONObject

/**
 * Typed getters take a path and per-call override and default; getInt and getLong never return
 * null.
 */
interface AdSettings2 {
    val settings: String
    fun readSettings(): JSONObject
    fun getString(
        path: String,
        override: String,
        defValue: String? = null
    ): String

    fun getInt(
        path: String,
        defValue: Int,
        override: Int? = null
    ): Int

    fun getLong(
        path: String,
        defValue: Long,
        override: Long? = null
    ): Long

    fun isDemo(): Boolean

    fun setLoadingModeDefault(mode: Int);
}

/** The older name of AdSettings2, used by the AdColony and InMobi adapters. */
typealias AdSettings = AdSettings2

/** The settings JSON text, for adapters that call it as a function. */
fun AdSettings2.getSettings(): String = settings

/** isDemo() for adapters that read it as a property. */
val AdSettings2.isDemo: Boolean
    get() = isDemo()
