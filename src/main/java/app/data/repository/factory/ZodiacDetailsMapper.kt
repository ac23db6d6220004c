/*
 * Builds the SignDetails for one sign name from its entry in the bundled zodiac content.
 * ZodiacDataSource runs this after its id step. Six string fields are read, and the three list
 * fields are split on comma-space.
 */
package app.data.repository.factory

import app.horoscope.signinfo.model.ZodiacInfoState

import io.reactivex.Single
import io.reactivex.functions.Function

import org.json.JSONObject

class ZodiacDetailsMapper(
    val dataSource: ZodiacDataSource
) : Function<String, Single<ZodiacInfoState.SignDetails>> {

    override fun apply(name: String): Single<ZodiacInfoState.SignDetails> {
        // Each read repeats the same lookup and cast. A missing key makes getString throw, and
        // flatMap delivers that as onError.
        val ruler = (dataSource.staticInfoRepository.zodiacContent[name] as JSONObject).getString("ruler")
        val colors = (dataSource.staticInfoRepository.zodiacContent[name] as JSONObject).getString("colors")
        val daysString = (dataSource.staticInfoRepository.zodiacContent[name] as JSONObject).getString("days")
        val element = (dataSource.staticInfoRepository.zodiacContent[name] as JSONObject).getString("element")
        val zodiacDates = (dataSource.staticInfoRepository.zodiacContent[name] as JSONObject).getString("dates")
        val quality = (dataSource.staticInfoRepository.zodiacContent[name] as JSONObject).getString("quality")
        val details = ZodiacInfoState.SignDetails(
            ruler = ruler,
            colors = colors.split(", "),
            luckyDays = daysString.split(", "),
            element = element,
            dates = zodiacDates.split(", "),
            quality = quality
        )
        return Single.just(details)
    }
}
