/*
 * Persists an access token as Gson JSON under "token_key" in the private "data_prefs" preferences.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences

import app.di.api.AccessToken

import com.google.gson.Gson

class TokenStore(private val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("data_prefs", Context.MODE_PRIVATE)

    fun saveToken(accessToken: AccessToken?) {
        // A null token passes null to putString, which removes the key; apply() writes to disk
        // asynchronously.
        val jsonAccessToken = accessToken?.let { Gson().toJson(it) }
        preferences.edit().putString("token_key", jsonAccessToken).apply()
    }
}
