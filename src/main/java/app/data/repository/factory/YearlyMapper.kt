/*
 * Reads the yearly text for a sign name from the bundled zodiac content.
 */
package app.data.repository.factory

import io.reactivex.Single
import io.reactivex.functions.Function

import org.json.JSONObject

class YearlyMapper(
    val repository: YearlyRepository
) : Function<String, Single<String>> {

    override fun apply(name: String): Single<String> {
        // Line breaks are kept here, unlike the text CharacteristicMapper returns.
        val yearly = (repository.staticInfoRepository.zodiacContent[name] as JSONObject).getString("yearly")
        return Single.just(yearly)
    }
}
