/*
 * Bundles a UserRepository and a ZodiacUtils as two constructor-held fields.
 */
package app.data.birth.factory

import app.data.UserRepository
import app.remoteconfig.ZodiacUtils

class ZodiacDependencies(val userRepository: UserRepository, @JvmField val zodiacUtils: ZodiacUtils)
