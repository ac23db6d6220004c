/*
 * TLS hostname check that compares the host exactly against the host parsed from the base address,
 * reparsed on every call. An address that does not parse accepts no host.
 */
package app.di.client

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.HttpUrl

/**
 * Accepts only the horoscope API's own host (the one its base address names).
 */
object HoroscopesHostVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean =
        hostname != null && hostname == HttpUrl.parse(HoroscopeApiAddress.baseUrl)?.host()
}
