package app.data.repository.factory

import app.di.client.HoroscopeApi
import app.di.client.StaticContentRepository
import app.remoteconfig.ZodiacUtils
import common.extensions.toSingle

import io.reactivex.Single

class CharacteristicRepository(
    val api: HoroscopeApi,
    val zodiacUtils: ZodiacUtils,
    val staticInfoRepository: StaticContentRepository
) {

    /**
     * IdLookupMapper's result keys the content lookup; exceptions thrown by either mapper arrive
     * as onError.
     */
    fun getCharacteristic(signId: Int): Single<String> =
        signId.toSingle()
            .flatMap(IdLookupMapper(this))
            .flatMap(CharacteristicMapper(this))
}
