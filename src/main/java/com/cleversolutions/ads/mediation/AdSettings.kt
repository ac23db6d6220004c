package com.cleversolutions.ads.mediation

import org.json.JSONObject

/**
 * Typed getters take a field, the value for demo settings and a default; getInt and getLong never
 * return null.
 */
interface AdSettings {
    val settings: String
    fun readSettings(): JSONObject
    fun getString(
        field: String,
        demo: String,
        fieldDefault: String? = null
    ): String

    fun getInt(
        field: String,
        demo: Int,
        fieldDefault: Int? = null
    ): Int

    fun getLong(
        field: String,
        demo: Long,
        fieldDefault: Long? = null
    ): Long

    fun isDemo(): Boolean

    fun setLoadingModeDefault(mode: Int);
}
