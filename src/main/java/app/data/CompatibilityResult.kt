/*
 * Holds one compatibility answer (two sign strings, report text, a percentage and an id), filled
 * from JSON by Gson and passed between screens as a Parcelable.
 */
package app.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the snake_case JSON keys to these fields; Parcelable lets instances go into a Bundle.
 */
data class CompatibilityResult(
    @SerializedName("your_sign") val userSign: String,
    @SerializedName("your_partner_sign") val partnerSign: String,
    @SerializedName("compatibility_report") val compatibilityReport: String,
    @SerializedName("compatibility_percentage") val compatibilityPercentage: Int,
    @SerializedName("id") val id: String
) : Parcelable {

    /**
     * Writes four strings and one int in constructor order; createFromParcel must read them back
     * in exactly this order, or the fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userSign)
        parcel.writeString(partnerSign)
        parcel.writeString(compatibilityReport)
        parcel.writeInt(compatibilityPercentage)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CompatibilityResult> {
        /**
         * readString() returns a nullable String, so each !! throws NullPointerException if a null
         * string was written.
         */
        override fun createFromParcel(parcel: Parcel) = CompatibilityResult(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CompatibilityResult>(size)
    }
}
