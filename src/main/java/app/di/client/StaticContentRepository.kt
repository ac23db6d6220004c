/*
 * Reads bundled raw resources. Zodiac and palmistry text is parsed into JSONObjects when the
 * repository is built. Compatibility data stays a string, which getCompatibility parses with Gson
 * on each call and searches by a pair id that ignores sign order.
 */
package app.di.client

import android.content.Context
import astrology.daily.horoscope.R
import app.data.CompatibilityResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class StaticContentRepository(appContext: Context) {

    val context = appContext

    /**
     * Parsed in the constructor on whichever thread creates the repository, so a malformed file
     * throws JSONException there.
     */
    val zodiacContent: JSONObject =
        JSONObject(
            (
                context.resources.openRawResource(
                    R.raw.zodiac_static_content
                )
            ).bufferedReader().readText()
        )

    val palmistryContent: JSONObject =
        JSONObject(context.resources.openRawResource(R.raw.palmistry).bufferedReader().readText())

    /** The name the palm result reads [palmistryContent] under. */
    val palmistry: JSONObject get() = palmistryContent

    val compatibilityContent: String =
        (
            context.resources.openRawResource(
                R.raw.compatibility_short
            )
        ).bufferedReader().readText()

    class CompatibilityListType : TypeToken<Collection<CompatibilityResult>>()

    fun getCompatibility(
        sign1: String?,
        sign2: String?
    ): CompatibilityResult {
        val dataType = CompatibilityListType().type
        val data = Gson().fromJson<List<CompatibilityResult>>(compatibilityContent, dataType)

        return if (sign1 != null && sign2 != null) {
            // Sorting the characters makes the key independent of order: "ab" with "c" gives
            // "abc", and so does "c" with "ab". If no entry has that id, the !! below throws.
            val id = (sign1 + sign2).split("").sorted().joinToString("")
            data.find { it.id == id }!!
        } else {
            // With either sign null, the first entry is returned; an empty list would throw
            // NoSuchElementException here.
            data.first()
        }
    }
}
