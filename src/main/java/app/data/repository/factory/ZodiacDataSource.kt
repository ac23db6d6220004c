package app.data.repository.factory

import app.di.client.StaticContentRepository
import app.horoscope.signinfo.model.ZodiacInfoState
import app.remoteconfig.ZodiacUtils
import common.extensions.toSingle
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * ZodiacDetailsMapper reads the static content through this holder.
 */
class ZodiacDataSource(
    val staticInfoRepository: StaticContentRepository,
    @JvmField val zodiacUtils: ZodiacUtils
) {

    /**
     * The sign at index [signId] (0 = Aries) picks its bundled details; exceptions of either mapper
     * arrive as onError.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDetails(signId: Int): Single<ZodiacInfoState.SignDetails> =
        signId.toSingle()
            .flatMap(IdToValueMapper(this) as Function<Int, Single<String>>)
            .flatMap(ZodiacDetailsMapper(this))
}
