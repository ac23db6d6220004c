package app.data.repository.factory

import app.data.UserRepository
import app.di.client.HoroscopeApi
import app.di.client.StaticContentRepository
import app.remoteconfig.ZodiacUtils

/**
 * YearlyMapper reads yearly text through this holder's static content.
 */
class YearlyRepository(
    val api: HoroscopeApi,
    val zodiacUtils: ZodiacUtils,
    val staticInfoRepository: StaticContentRepository,
    val userRepository: UserRepository
)
