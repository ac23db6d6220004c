package app.ui

import android.content.SharedPreferences

class SafeLongPrefLiveData(
    prefs: SharedPreferences,
    key: String,
    default: Long
) : PrefLiveData<Long>(prefs, key, default) {
    override fun readValue(key: String, default: Long): Long {
        return try {
            prefs.getLong(key, default)
        } catch (e: ClassCastException) {
            // stored value isn't a Long: remove it and fall back to 0
            prefs.edit().remove(key).apply()
            // Returns 0 rather than default on a type mismatch; apply() writes the removal
            // asynchronously.
            0L
        }
    }
}
