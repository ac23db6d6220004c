/*
 * Exposes the app-private SharedPreferences file named permissions for the given context.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences

class PermissionPrefs(val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("permissions", Context.MODE_PRIVATE)
}
