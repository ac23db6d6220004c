/*
 * Turns a sign name into its bundled characteristic text, with line breaks in that text replaced
 * by spaces.
 */
package app.data.repository.factory

import io.reactivex.Single
import io.reactivex.functions.Function

import org.json.JSONObject

class CharacteristicMapper(
    val repository: CharacteristicRepository
) : Function<String, Single<String>> {

    override fun apply(name: String): Single<String> {
        // An exception from the cast or from getString reaches subscribers as onError.
        val characteristic =
            (repository.staticInfoRepository.zodiacContent[name] as JSONObject).getString("characteristic")
                .replace("\n", " ")
        return Single.just(characteristic)
    }
}
