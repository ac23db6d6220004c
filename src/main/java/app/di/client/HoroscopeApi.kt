/*
 * Retrofit endpoint for one sign's Horoscope: GET api/horoscopes, with the sign as a query
 * parameter and the language in the Content-Language header.
 */
package app.di.client

import com.tl.astrology.data.Horoscope
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface HoroscopeApi {
    @GET("api/horoscopes")
    fun getHoroscope(
        @Header("Content-Language") contentLanguage: String,
        @Query("sign") sign: String
    ): Call<Horoscope>
}
