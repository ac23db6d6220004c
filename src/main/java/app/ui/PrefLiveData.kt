/*
 * LiveData that mirrors one SharedPreferences key through the subclass's readValue. It reads the
 * value when it becomes active, then re-reads it on each change to that key until it becomes
 * inactive.
 */
package app.ui

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class PrefLiveData<T>(
    protected val prefs: SharedPreferences,
    private val key: String,
    private val default: T
) : LiveData<T>() {

    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed -> if (changed == key) value = readValue(key, default) }

    protected abstract fun readValue(key: String, default: T): T

    override fun onActive() {
        super.onActive()
        // Emit initial value
        value = readValue(key, default)
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}
