/*
 * Holds one mediation network's settings as a JSON string, together with a network name, label,
 * level and loading mode, and reads typed values from that JSON. Equality and hashing use only net
 * and label, so entries with different settings but the same net and label count as equal. When
 * settings equals the demo marker, the typed getters return the caller's demo value without
 * parsing anything.
 */
package com.cleversolutions.internal

import androidx.annotation.Keep
import com.cleversolutions.ads.mediation.AdSettings
import org.json.JSONObject

@Keep
data class MediationInfoData(
        var net: String = "",
        var label: String = "",
        override var settings: String = "",
        var lvl: Int = 0,
        var load_mode: Int = 2 // default loading mode
) : AdSettings {

    override fun equals(other: Any?): Boolean {
        // Matches hashCode, which also uses only net and label.
        return other is MediationInfoData && net == other.net && label == other.label
    }

    val isBlocked get() = false

    override fun isDemo(): Boolean {
        return settings == demoId
    }

    @Throws(Error::class)
    override fun getString(field: String, demo: String, fieldDefault: String?): String {
        if (isDemo()) return demo
        // A missing key and an empty string are treated the same. For settings {"id":"abc"},
        // asking for "id" returns "abc"; a missing "id" returns fieldDefault, or throws Error
        // "Empty ID" when fieldDefault is null.
        val obj = JSONObject(settings)
        val result = obj.optString(field, "")
        if (result.isEmpty()) {
            if (fieldDefault == null) throw Error("Empty ID")
            else return fieldDefault
        }
        return result
    }

    @Throws(Error::class)
    override fun getInt(field: String, demo: Int, fieldDefault: Int?): Int {
        if (isDemo()) return demo
        val obj = JSONObject(settings)
        val result = obj.optInt(field, 0)
        // A stored 0 cannot be told apart from a missing key, so {"slot":0} with a default of 5
        // returns 5.
        if (result == 0) {
            if (fieldDefault == null) throw Error("Empty ID")
            else return fieldDefault
        }
        return result
    }

    @Throws(Error::class)
    override fun getLong(field: String, demo: Long, fieldDefault: Long?): Long {
        if (isDemo()) return demo
        val obj = JSONObject(settings)
        val result = obj.optLong(field, 0L)
        // The same zero rule applies here as for the Int getter.
        if (result == 0L) {
            if (fieldDefault == null) throw Error("Empty ID")
            else return fieldDefault
        }
        return result
    }

    override fun readSettings(): JSONObject {
        return JSONObject(settings)
    }

    override fun toString(): String {
        if (settings.isEmpty()) return "$identifier with no data"
        return "$identifier with $settings"
    }

    /**
     * For example, net "x" with an empty label gives "x", and with label "b" gives "x_b".
     */
    val identifier: String get() = if (label.isEmpty()) net else "${net}_$label"

    override fun setLoadingModeDefault(load_mode: Int) {
        // Overwrites only when the current mode is 0 or the constructor default 2, so other modes
        // set explicitly are kept.
        if (this.load_mode == 0 || this.load_mode == 2) {
            this.load_mode = load_mode
        }
    }

    override fun hashCode(): Int {
        var result = net.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    companion object {
        const val demoId = "DEMO"
    }

}
