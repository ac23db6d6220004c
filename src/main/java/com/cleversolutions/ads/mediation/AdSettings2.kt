package com.cleversolutions.ads.mediation

import org.json.JSONObject

/**
 * Typed getters take a path and per-call override and default; getInt and getLong never return
 * null.
 */
interface AdSettings2 {
    fun getSettings(): String?
    fun readSettings(): JSONObject?
    fun getString(
        path: String,
        override: String? = null,
        defValue: String? = null
    ): String?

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
