/*
 * Logs events through one Facebook AppEventsLogger created from the given context. Properties are
 * built with a JSONObject lambda and converted to a Bundle, or to null when the lambda adds
 * nothing.
 */
package app.analytics.factory

import android.content.Context
import app.utils.ViewUtils
import com.facebook.appevents.AppEventsLogger
import org.json.JSONObject

class FacebookEventsHelper(appContext: Context) {

    val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(appContext)

    fun logFacebookEvent(event: String, properties: JSONObject.() -> Unit) {
        val prop = JSONObject().also(properties)
        appEventsLogger.logEvent(event, if (prop.length() > 0) ViewUtils.toBundle(prop) else null)
    }

    // The name the paywall and sale screens use.
    fun logEvent(event: String, properties: JSONObject.() -> Unit = {}) = logFacebookEvent(event, properties)
}
