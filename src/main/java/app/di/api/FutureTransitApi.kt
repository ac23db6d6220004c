/*
 * Retrofit description of two calls: a POST to token that yields an AccessToken, and a GET to
 * astronomy that returns raw JSON for a date and a pair of coordinates.
 */
package app.di.api

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The transit ("astronomy") backend of the future section.
 */
interface FutureTransitApi {
    @POST("token")
    fun getToken(): Call<AccessToken>

    @GET("astronomy")
    fun getAstronomy(
        @Header("Authorization") authorization: String,
        @Query("date") date: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Call<JsonElement>
}
