package app.data.repository.factory

import app.di.client.StaticContentRepository
import app.remoteconfig.ZodiacUtils

/**
 * ZodiacDetailsMapper reads the static content through this holder.
 */
class ZodiacDataSource(
    val staticInfoRepository: StaticContentRepository,
    val zodiacUtils: ZodiacUtils
)
