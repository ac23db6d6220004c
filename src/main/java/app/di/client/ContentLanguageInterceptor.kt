/*
 * An OkHttp interceptor that stamps every outgoing request with an Accept-Language header taken
 * from the client's locale.
 */
package app.di.client

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the horoscope API which language the app runs in (the client's locale), beside the
 * Content-Language that each call names.
 */
class ContentLanguageInterceptor(private val client: HoroscopeApiClient) : Interceptor {
    /**
     * header() replaces any Accept-Language already set, and locale is read afresh for each
     * request.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept-Language", client.locale)
                .build()
        )
}
