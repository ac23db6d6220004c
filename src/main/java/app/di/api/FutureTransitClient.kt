/*
 * Fetches transit JSON in two blocking round trips on the calling thread: a token request, then an
 * astronomy request authorized with that token. The token goes to TokenStore between the two
 * calls, and attemptCount rises as each request is sent.
 */
package app.di.api

import app.data.TokenStore
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Calls the transit API. Its base address is the system property [BASE_URL_PROPERTY], which runs
 * and tests point at this machine.
 */
class FutureTransitClient(private val tokenStore: TokenStore) {

    /** Requests sent since the caller last reset it. */
    var attemptCount: Int = 0

    /**
     * The client is built on first use, so the base address property is read once at that moment
     * and later changes to it are ignored.
     */
    private val api: FutureTransitApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FutureTransitApi::class.java)
    }

    /**
     * Blocking: gets a token (kept in the token store), then the transits for the birthday at the
     * place. Throws when either answer is not a success.
     */
    fun getAstronomy(birthday: Date, latitude: Double, longitude: Double): Any {
        attemptCount++
        val token = api.getToken().execute().body() ?: throw IOException("transit token refused")
        tokenStore.saveToken(token)
        // Both counts come before the request is sent, so a full run adds 2 and a refused token
        // adds 1.
        attemptCount++
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday)
        val response = api.getAstronomy("${token.tokenType} ${token.accessToken}", date, latitude, longitude).execute()
        return response.body() ?: throw IOException("transit answer ${response.code()}")
    }

    companion object {
        const val BASE_URL_PROPERTY = "transit.api.url"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8089/transit/"
    }
}
