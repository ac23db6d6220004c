package app.di.api

import com.google.gson.annotations.SerializedName

/**
 * The texts of one house, as read by Gson from res/raw/future_houses.json.
 */
class HouseContent(
    val house: Int,
    @SerializedName("sun") val sunContent: String,
    @SerializedName("mercury") val mercuryContent: String,
    @SerializedName("moon") val moonContent: String
)
