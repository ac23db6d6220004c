package app.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Gson maps the snake_case JSON keys to these fields; Parcelize lets instances go into a Bundle.
 */
@Parcelize
data class CompatibilityResult(
    @SerializedName("your_sign") val userSign: String,
    @SerializedName("your_partner_sign") val partnerSign: String,
    @SerializedName("compatibility_report") val compatibilityReport: String,
    @SerializedName("compatibility_percentage") val compatibilityPercentage: Int,
    @SerializedName("id") val id: String
) : Parcelable
