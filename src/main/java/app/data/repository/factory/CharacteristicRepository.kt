/*
 * Resolves a sign id to its characteristic text in two chained steps. IdLookupMapper turns the id
 * into a String, and CharacteristicMapper then uses that String as the key into
 * staticInfoRepository's content.
 */
package app.data.repository.factory

import app.di.client.HoroscopeApi
import app.di.client.StaticContentRepository
import app.remoteconfig.ZodiacUtils
import common.extensions.toSingle

import io.reactivex.Single
import io.reactivex.functions.Function

class CharacteristicRepository(
    val api: HoroscopeApi,
    @JvmField val zodiacUtils: ZodiacUtils,
    val staticInfoRepository: StaticContentRepository
) {

    /**
     * Both mappers get this repository so they can reach its fields. An exception thrown in either
     * step arrives as onError.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCharacteristic(signId: Int): Single<String> =
        signId.toSingle()
            .flatMap(IdLookupMapper(this) as Function<Int, Single<String>>)
            .flatMap(CharacteristicMapper(this))

    /** The name the onboarding sign screen calls [getCharacteristic] by. */
    fun getSignInfo(signId: Int): Single<String> = getCharacteristic(signId)
}
