/*
 * PrefLiveData for a long preference, read with getLong and falling back to the given default.
 */
package app.ui

import android.content.SharedPreferences

class LongPrefLiveData(
    prefs: SharedPreferences,
    key: String,
    default: Long
) : PrefLiveData<Long>(prefs, key, default) {
    override fun readValue(key: String, default: Long): Long {
        return prefs.getLong(key, default)
    }
}
