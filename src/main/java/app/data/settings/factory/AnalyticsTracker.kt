/*
 * Holds the user repository and analytics helper for analytics code to share.
 */
package app.data.settings.factory

import app.analytics.factory.AnalyticsHelper
import app.data.UserRepository

class AnalyticsTracker(
    val userRepository: UserRepository,
    val amplitudeHelper: AnalyticsHelper,
)
