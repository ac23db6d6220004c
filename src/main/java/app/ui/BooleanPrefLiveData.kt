/*
 * PrefLiveData for a boolean preference, read with getBoolean and falling back to the given
 * default.
 */
package app.ui

import android.content.SharedPreferences

class BooleanPrefLiveData(
    prefs: SharedPreferences,
    key: String,
    default: Boolean
) : PrefLiveData<Boolean>(prefs, key, default) {
    override fun readValue(key: String, default: Boolean): Boolean {
        return prefs.getBoolean(key, default)
    }
}
