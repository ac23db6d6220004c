// Stand-in for the CAS settings cache: reads and writes the mediation settings JSON in the CAS
// preferences, with the time it was cached.
package com.cleversolutions.internal

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

object g {
    private const val DATA_KEY = "CASdata"
    private const val TIME_KEY = "adsremotelasttime"

    /** The suffix of a manager's cache keys and bundled file: none for the app's own package. */
    fun i(managerId: String): String {
        val context = w.f_3.getContextOrNull()
        return if (context == null || managerId == context.packageName) ""
        else Integer.toHexString(managerId.hashCode())
    }

    /** A stored value of the CAS preferences, "" when absent. */
    fun h(key: String): String = InternalPrefs.getPreferences()?.getString(key, null) ?: ""

    /** Parses settings JSON; null for no text or text that is not settings JSON. */
    fun f(json: String?): AdsSettingsData? {
        if (json.isNullOrEmpty()) return null
        return try {
            val obj = JSONObject(json)
            val list = obj.optJSONArray("providers") ?: JSONArray()
            val providers = Array(list.length()) { index ->
                val item = list.getJSONObject(index)
                MediationInfoData(
                    item.getString("net"),
                    item.optString("label", ""),
                    item.opt("settings")?.toString() ?: "",
                    item.optInt("lvl", 0),
                    item.optInt("load_mode", 2)
                )
            }
            AdsSettingsData().apply {
                setProviders(providers)
                setAdmob_app_id(obj.optString("admob_app_id", ""))
                setAdmob_app_open_ad(obj.optString("admob_app_open_ad", ""))
                setBanner(ints(obj.optJSONArray("Banner")))
                setInterstitial(ints(obj.optJSONArray("Interstitial")))
                setRewarded(ints(obj.optJSONArray("Rewarded")))
                setBEcpm(floats(obj.optJSONArray("BEcpm")))
                setIEcpm(floats(obj.optJSONArray("IEcpm")))
                setREcpm(floats(obj.optJSONArray("REcpm")))
            }
        } catch (e: Exception) {
            Log.e("CAS", "Catched Invalid settings JSON", e)
            null
        }
    }

    fun toJson(data: AdsSettingsData): JSONObject {
        val providers = JSONArray()
        for (info in data.providers) {
            providers.put(
                JSONObject()
                    .put("net", info.net)
                    .put("label", info.label)
                    .put("settings", info.settings)
                    .put("lvl", info.lvl)
                    .put("load_mode", info.load_mode)
            )
        }
        return JSONObject()
            .put("providers", providers)
            .put("admob_app_id", data.getAdmob_app_id())
            .put("admob_app_open_ad", data.getAdmob_app_open_ad())
            .put("Banner", JSONArray().apply { data.getBanner().forEach { put(it) } })
            .put("Interstitial", JSONArray().apply { data.getInterstitial().forEach { put(it) } })
            .put("Rewarded", JSONArray().apply { data.getRewarded().forEach { put(it) } })
            .put("BEcpm", JSONArray().apply { data.getBEcpm().forEach { put(it.toDouble()) } })
            .put("IEcpm", JSONArray().apply { data.getIEcpm().forEach { put(it.toDouble()) } })
            .put("REcpm", JSONArray().apply { data.getREcpm().forEach { put(it.toDouble()) } })
    }

    /** Caches the settings of the manager with this suffix, stamped now (fresh for an hour). */
    fun save(suffix: String, data: AdsSettingsData) {
        InternalPrefs.getPreferences()?.edit()
            ?.putString(DATA_KEY + suffix, toJson(data).toString())
            ?.putString(TIME_KEY + suffix.length, System.currentTimeMillis().toString())
            ?.apply()
    }

    /** Marks settings made on the device (demo settings) as current: there is nothing fresher. */
    fun e(data: AdsSettingsData) {
        data.setActual(true)
    }

    /** Logs the waterfalls of the settings while debug logging is on. */
    fun b(data: AdsSettingsData) {
        if (!j_2.a) return
        val names = data.providers.map { it.identifier }
        Log.d("CAS", "Settings providers $names banner ${data.getBanner().toList()} " +
                "interstitial ${data.getInterstitial().toList()} rewarded ${data.getRewarded().toList()}")
    }

    private fun ints(array: JSONArray?): IntArray =
        if (array == null) IntArray(0) else IntArray(array.length()) { array.getInt(it) }

    private fun floats(array: JSONArray?): FloatArray =
        if (array == null) FloatArray(0) else FloatArray(array.length()) { array.getDouble(it).toFloat() }
}
