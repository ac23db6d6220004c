/*
 * Holds the exact hostnames that AllowedHostnameVerifier compares by string equality.
 */
package app.remoteconfig

object AllowedHosts {
    val allowedHosts = arrayListOf("content.backend.example", "login.backend.example", "api.telegram.org")
}
