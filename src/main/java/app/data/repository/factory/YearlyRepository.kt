package app.data.repository.factory

import app.data.UserRepository
import app.di.client.HoroscopeApi
import app.di.client.StaticContentRepository
import app.remoteconfig.ZodiacUtils
import common.extensions.toSingle
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Date

/**
 * YearlyMapper reads yearly text through this holder's static content.
 */
class YearlyRepository(
    val api: HoroscopeApi,
    @JvmField val zodiacUtils: ZodiacUtils,
    val staticInfoRepository: StaticContentRepository,
    val userRepository: UserRepository
) {

    /**
     * The sign of [date] picks the bundled yearly text; exceptions of either mapper arrive as
     * onError.
     */
    @Suppress("UNCHECKED_CAST")
    fun getYearly(date: Date): Single<String> =
        date.toSingle()
            .flatMap(DateValueMapper(this) as Function<Date, Single<String>>)
            .flatMap(YearlyMapper(this))
}
