/*
 * Exposes a UserRepository as a JVM field; the class declares no other members.
 */
package app.data.prefs.factory

import app.data.UserRepository

class SettingsUseCase(@JvmField val userRepository: UserRepository) {
}
