/*
 * Bundles the user repository, zodiac utilities and static content store so they travel as one
 * value.
 */
package app.data.repository.factory

import app.data.UserRepository
import app.di.client.StaticContentRepository
import app.remoteconfig.ZodiacUtils

class ZodiacDependencies(
    val userRepository: UserRepository,
    val zodiacUtils: ZodiacUtils,
    val staticInfoRepository: StaticContentRepository
)
