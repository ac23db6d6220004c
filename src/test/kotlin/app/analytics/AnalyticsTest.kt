/*
 * Drives the app's analytics helper and a full main-screen session, then reads back what each
 * tracker received through Trackers. Before each test Amplitude is started, so its event hook is
 * in place and earlier events are dropped. The assertions poll for Amplitude's events, because
 * they arrive on its log thread, while the other trackers are checked through their log lines. One
 * test goes through the UI and the activity lifecycle; the other calls the helper directly.
 */
package app.analytics

import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tl.astrology.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Events and user properties reach the trackers; the profile is uploaded on stop. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * Cast to BaseApplication because getAnalytics is called on it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    /**
     * Runs before every test, so the middleware is registered and the event list emptied before
     * anything is logged.
     */
    @Before
    fun startAmplitude() = Trackers.startAmplitude(app)

    @Test
    fun aTabSwitchIsTrackedAndTheProfileIsUploadedOnStop() {
        // The gender this profile stores is what later arrives as "female", and its notifications
        // flag arrives as notifications_enabled.
        AppTest.onboarded(name = "Ann")
        val controller = AppTest.launchMain()
        // Setting the selected item id goes through the same item-selection listener as a tap on
        // the palm tab.
        controller.get().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId =
            R.id.palmScannerFragment
        // Moves the main looper on so the tab switch and the tracking it triggers have run.
        AppTest.idle()
        assertNotNull(Trackers.amplitudeEvent("navigation_palmistry_click"))
        // The event is logged with a null bundle, so the click is sent without parameters.
        assertTrue(Trackers.logged("FirebaseAnalytics").contains("logEvent navigation_palmistry_click null"))

        // Pausing and stopping the activity is what sends the profile; the three values are read
        // from the $set operation of an identify event.
        controller.pause().stop()
        assertEquals("Ann", Trackers.amplitudeProperty("\$set", "name"))
        assertEquals("female", Trackers.amplitudeProperty("\$set", "gender"))
        // The stored flag arrives as a JSON boolean, so it is compared with true and not with a
        // string.
        assertEquals(true, Trackers.amplitudeProperty("\$set", "notifications_enabled"))
    }

    @Test
    fun anEventAndAUserPropertyAreHandedToEachTracker() {
        val helper = app.getAnalytics()
        // The lambda fills the event's properties; Amplitude gets them under event_properties and
        // Firebase as a bundle.
        helper.logEventWithProps("quiz_done") { put("score", 3) }
        // Without once the property goes under $setOnce, and with once = false under $set, as the
        // checks on favourite_sign and last_sign show.
        helper.setUserProp("favourite_sign", "leo")
        helper.setUserProp("last_sign", "virgo", once = false)

        // The !! fails the test here if no quiz_done event reached Amplitude within the wait.
        val event = Trackers.amplitudeEvent("quiz_done")!!
        assertEquals(3, event.getJSONObject("event_properties").getInt("score"))
        assertEquals("leo", Trackers.amplitudeProperty("\$setOnce", "favourite_sign"))
        assertEquals("virgo", Trackers.amplitudeProperty("\$set", "last_sign"))
        val firebase = Trackers.logged("FirebaseAnalytics")
        assertTrue(firebase.contains("logEvent quiz_done Bundle[{score=3}]"))
        assertTrue(firebase.contains("setUserProperty favourite_sign=leo"))
        assertTrue(Trackers.logged("AppEventsLogger").contains("updateUserProperties Bundle[{favourite_sign=leo}]"))
    }
}
