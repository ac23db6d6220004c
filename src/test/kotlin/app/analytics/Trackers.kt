/*
 * Collects what the trackers were given so that tests can assert on it. A middleware copies
 * Amplitude events into a shared list, and the other trackers are read from Robolectric's log.
 * startAmplitude must run before anything is logged. The readers then poll through waitFor, which
 * drives the main looper while it waits, because Amplitude hands events over on its own thread.
 */
package app.analytics

import android.app.Application
import astrology.daily.horoscope.AppTest
import com.amplitude.api.Amplitude
import org.json.JSONObject
import org.robolectric.shadows.ShadowLog
import java.util.Collections

/**
 * What the trackers were handed. Amplitude (the real SDK) is started here, offline, as the app's
 * own API key is not in the project; its events are read where they enter the SDK (a middleware).
 * The Firebase, Facebook, AppsFlyer and Adjust stand-ins log what they are given.
 */
object Trackers {
    /**
     * The list is synchronized because the middleware adds to it from Amplitude's thread while
     * tests read it on the main thread.
     */
    private val amplitudeEvents: MutableList<JSONObject> = Collections.synchronizedList(mutableListOf())
    private var listening = false

    fun startAmplitude(app: Application) {
        val client = Amplitude.getInstance()
        client.initialize(app, "test-key").setOffline(true)
        // The middleware is added only once, so each event is recorded once however many tests
        // call this.
        if (!listening) {
            client.addEventMiddleware { payload, next ->
                amplitudeEvents.add(payload.event)
                next.run(payload)
            }
            listening = true
        }
        amplitudeEvents.clear()
    }

    /** Amplitude's events so far (identify calls are "$identify" events). */
    fun amplitude(): List<JSONObject> = synchronized(amplitudeEvents) { amplitudeEvents.toList() }

    /** The event of this type Amplitude got, waiting a little for its log thread. */
    fun amplitudeEvent(type: String, match: (JSONObject) -> Boolean = { true }): JSONObject? =
        waitFor { amplitude().firstOrNull { it.optString("event_type") == type && match(it) } }

    /** The user property [key] Amplitude got under the operation [op] ("\$set", "\$setOnce"). */
    fun amplitudeProperty(op: String, key: String): Any? = waitFor {
        // Events are scanned in order and the first value found is returned, so an earlier
        // identify wins over a later one.
        amplitude().mapNotNull { it.optJSONObject("user_properties")?.optJSONObject(op) }
            .firstOrNull { it.has(key) }?.get(key)
    }

    /** The messages a stand-in logged under its tag. */
    fun logged(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Tries up to seconds × 20 times, 50 ms apart (100 tries and 5 s by default), running due
     * main-looper tasks between tries, then makes one last try; null means nothing matched.
     */
    fun <T> waitFor(seconds: Int = 5, value: () -> T?): T? {
        repeat(seconds * 20) {
            value()?.let { return it }
            // idle(0) runs what is due without moving the clock forward.
            AppTest.idle(0)
            Thread.sleep(50)
        }
        return value()
    }
}
