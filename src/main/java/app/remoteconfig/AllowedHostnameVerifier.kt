/*
 * Accepts a TLS peer only if three checks pass. The session must be valid, and the hostname must
 * exactly match an AllowedHosts entry. The platform default verifier must also accept it.
 */
package app.remoteconfig

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class AllowedHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return session.isValid && AllowedHosts.allowedHosts.any { it == hostname } &&
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
