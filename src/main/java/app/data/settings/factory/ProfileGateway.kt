/*
 * Takes a user repository at construction and declares no members of its own.
 */
package app.data.settings.factory

import app.data.UserRepository

class ProfileGateway(userRepository: UserRepository)
