/*
 * Declares a class whose constructor takes a UserRepository without storing it.
 */
package app.data.birth.factory

import app.data.UserRepository

class UserRepositoryGuard(userRepository: UserRepository)
