/*
 * Pairs an Android Context with the user info provider for analytics use.
 */
package app.module

import android.content.Context

import app.data.UserInfoProvider

class AnalyticsContext(
    val context: Context,
    val userAnalyticsData: UserInfoProvider
)
