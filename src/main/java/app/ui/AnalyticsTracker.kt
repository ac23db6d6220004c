/*
 * Implements AnalyticsSystem for Amplitude with no setup of its own: init does nothing and
 * getLevel reports 0. Events are forwarded to AnalyticsHelper, as a bare name when they carry no
 * properties and as a JSON object otherwise.
 */
package app.ui

import analytics.core.AnalyticEvent
import analytics.core.AnalyticsSystem
import app.analytics.factory.AnalyticsHelper
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Scalar user properties go through AnalyticsHelper as strings; the user id and list properties
 * call Amplitude directly.
 */
class AnalyticsTracker(private val analytics: AnalyticsHelper) : AnalyticsSystem<AmplitudeClient> {
    override fun getLevel(): Int = 0

    override fun init() { }

    override fun setUserId(userId: String) {
        val client = Amplitude.getInstance()
        // The id is sent only once the client is initialized (it then has a device id).
        if (client.deviceId != null) {
            client.setUserId(userId)
        }
    }

    /**
     * Plain setters pass once = false explicitly, unlike the set-once variants below.
     */
    override fun setUserPropertyInt(key: String, value: Int) =
        analytics.setUserProp(key, value.toString(), false)

    override fun setUserPropertyLong(key: String, value: Long) =
        analytics.setUserProp(key, value.toString(), false)

    override fun setUserPropertyBoolean(key: String, value: Boolean) =
        analytics.setUserProp(key, value.toString(), false)

    override fun setUserPropertyString(key: String, value: String) =
        analytics.setUserProp(key, value, false)

    override fun setUserPropertyList(key: String, value: List<String>) {

        Timber.d("setUserProp $key, $value")
        val identify = Identify()
        val array = JSONArray()
        // Items keep their list order, and an empty list sets the property to an empty JSON array.
        for (item in value.toTypedArray()) {
            array.put(item)
        }
        identify.set(
            key, array
        )
        // Sent through the shared Amplitude instance; unlike setUserId, there is no deviceId check
        // here.
        Amplitude.getInstance().identify(
            identify
        )

    }

    /**
     * The set-once variants call setUserProp with its default once = true.
     */
    override fun setOnceUserPropertyInt(key: String, value: Int) =
        analytics.setUserProp(key, value.toString())

    override fun setOnceUserPropertyLong(key: String, value: Long) =
        analytics.setUserProp(key, value.toString())

    override fun setOnceUserPropertyBoolean(key: String, value: Boolean) =
        analytics.setUserProp(key, value.toString())

    override fun setOnceUserPropertyString(key: String, value: String) =
        analytics.setUserProp(key, value)

    override fun trackEvent(event: AnalyticEvent)  {
        // The check is on the properties map, so an event whose map has no entries goes to
        // logEvent with no JSON at all.
        if (event.properties.values.isEmpty()) {
            analytics.logEvent(event.event)
        } else {
            // Each key is cast to String, so a non-String key throws ClassCastException; values go
            // in as they are, for example "count" to 3 becomes {"count":3}.
            val mapToJson: (Map<*, *>) -> JSONObject = {
                val json = JSONObject()
                it.entries.forEach { entry ->
                    json.put(entry.key as String, entry.value)
                }
                json
            }

            analytics.logEventJson(
                event.event,
                mapToJson(event.properties.values)
            )
        }
    }

}
