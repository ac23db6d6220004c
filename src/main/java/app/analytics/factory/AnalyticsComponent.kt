/*
 * Declares a class whose constructor takes an app Context but keeps no field.
 */
package app.analytics.factory

import android.content.Context

class AnalyticsComponent(
    appContext: Context)
