/*
 * PrefLiveData for a string preference, read with getString and falling back to the given default.
 */
package app.ui

import android.content.SharedPreferences

class StringPrefLiveData(
    prefs: SharedPreferences,
    key: String,
    default: String
) : PrefLiveData<String>(prefs, key, default) {
    override fun readValue(key: String, default: String): String {
        return prefs.getString(key, default)!!
    }
}
