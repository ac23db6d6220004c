package app.di.api

import com.google.gson.annotations.SerializedName

/**
 * The bearer token the transit API hands out; TokenStore keeps it as JSON.
 */
data class AccessToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String
)
