/*
 * Tests the horoscopes tab against a MockWebServer that stands in for the horoscope API for the
 * whole class. The dispatcher answers every request from the shared answerCode and echoes the sign
 * query parameter into the texts, so a test can see which sign the screen asked for. Helpers in
 * the companion open the tab for the onboarded Leo, move the period switch, count daily cards and
 * read visibility; as the call runs on a worker thread, until polls the main looper before any
 * check that needs the answer. Each test sets answerCode first, because the value carries over
 * between tests.
 */
package com.tl.astrology.ui.main.horoscope_section

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.compat.rate.GeneralViewModel
import app.di.client.HoroscopeApiAddress
import app.horoscope.ui.main.section.CalendarDayRater
import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tl.astrology.ui.main.horoscope_section.signinfo.SignInfoActivity
import com.tl.astrology.ui.subscribe.SubscribeActivity
import com.tl.custom_views.SwitchMultiButton
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The horoscopes tab, its header, its four forecasts and its paid gates. */
@RunWith(RobolectricTestRunner::class)
class HoroscopesTest {
    companion object {
        val server = MockWebServer()

        /** The horoscope API answers this code; 200 carries three daily cards and a month's text. */
        @Volatile
        var answerCode = 200

        @BeforeClass
        @JvmStatic
        fun serve() {
            server.setDispatcher(object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // For a request with sign=leo, a 200 answer gives the General card "leo day"
                    // and the month text "leo month".
                    val sign = request.requestUrl.queryParameter("sign")
                    // Any other code returns an empty error response, which the failed-call test
                    // uses.
                    if (answerCode != 200) return MockResponse().setResponseCode(answerCode)
                    return MockResponse().setBody(
                        """{"daily":[{"category":"General","text":"$sign day"},{"category":"Love","text":"Kind words"},
                        {"category":"Personal","text":"Rest"}],"monthly":[{"category":"Month","text":"$sign month"}],
                        "weekly":[],"yearly":[]}"""
                    )
                }
            })
            server.start()
            // Cleared again in stop() so later test classes do not inherit the mock address.
            System.setProperty(HoroscopeApiAddress.PROPERTY, server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            System.clearProperty(HoroscopeApiAddress.PROPERTY)
            server.shutdown()
        }

        /** Runs the main looper until [done] holds (the horoscope call runs on a worker thread). */
        fun until(done: () -> Boolean) {
            // Up to 200 rounds 25 ms apart, about five seconds; on timeout it returns without
            // failing and leaves the check to the next assertion.
            repeat(200) {
                // Idles before checking, so work the worker thread posted is applied first.
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(25)
            }
        }

        /** Opens the "my sign" tab of the main screen for the onboarded Leo. */
        fun openHoroscopes(): FragmentActivity {
            AppTest.onboarded()
            val activity = AppTest.launchMain().get()
            // Sets the selected item rather than clicking the item view.
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.generalFragment
            AppTest.idle()
            // Pops every queued start, chiefly the automatic paywall for unpaid users, so later
            // nextStartedActivity calls see only what the test causes.
            while (shadowOf(activity).nextStartedActivity != null) Unit // the paywall's own start
            return activity
        }

        fun tab(activity: FragmentActivity, position: Int) {
            // As the tests use them, position 0 shows the daily cards, 1 the month text and
            // calendar, and 2 the yearly text.
            activity.findViewById<SwitchMultiButton>(R.id.switchButton).selectedTab = position
            AppTest.idle()
        }

        /**
         * Zero while no adapter is set, so until can poll it before the answer arrives.
         */
        fun cards(activity: FragmentActivity) = activity.findViewById<RecyclerView>(R.id.rvDaily).adapter?.itemCount ?: 0

        fun visible(activity: FragmentActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
    }

    @Test
    fun anUnpaidUserSeesTheForecastsAndMeetsThePaywallAtTheHouses() {
        answerCode = 200
        val activity = openHoroscopes()
        assertEquals("Leo", AppTest.text(activity, R.id.titleView))
        // Future (the preselected tab): hidden info and the subscribe button; a house opens the paywall
        assertTrue(visible(activity, R.id.btnSubscribe))
        val houses = activity.findViewById<RecyclerView>(R.id.housesList)
        assertEquals(12, houses.adapter!!.itemCount)
        // Position 4 is the fifth house; for an unpaid user the tap opens the paywall.
        houses.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        AppTest.idle()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        tab(activity, 0)
        until { cards(activity) > 0 }
        // Three cards, one per daily category in the mock answer.
        assertEquals(3, cards(activity))
        assertTrue(!visible(activity, R.id.btnSubscribe))
        assertTrue(!visible(activity, R.id.haircutBanner))

        tab(activity, 1)
        // The month text is the echoed sign parameter, so the screen must have asked for sign=leo
        // in lower case.
        assertEquals("leo month", AppTest.text(activity, R.id.tvPlaceholder))
        assertTrue(visible(activity, R.id.calendarViewContainer))

        tab(activity, 2)
        assertTrue(AppTest.text(activity, R.id.tvYearly).contains("Leo"))

        AppTest.click(activity, R.id.aboutZodiac)
        val info = shadowOf(activity).nextStartedActivity
        assertEquals(SignInfoActivity::class.java.name, info.component!!.className)
        // The sign info screen gets the sign id in the signId extra, 4 for this Leo.
        assertEquals(4, info.getIntExtra("signId", -1))

        AppTest.click(activity, R.id.checkMatch)
        // Check match switches the bottom bar to the compatibility tab in place instead of
        // starting an activity.
        assertEquals(R.id.compatibilityFragment,
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }

    @Test
    fun aSubscriberGetsTheHaircutBannerAndAHousesTexts() {
        answerCode = 200
        AppTest.makePaid()
        val activity = openHoroscopes()
        assertTrue(!visible(activity, R.id.btnSubscribe))
        val houses = activity.findViewById<RecyclerView>(R.id.housesList)
        // A paid tap on position 4 loads that house into the Future container, titled "house 5",
        // one more than the zero-based position.
        houses.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val future = activity.findViewById<View>(R.id.fragmentContainer)
        until { future.findViewById<TextView>(R.id.titleView).text.contains("house 5") }
        assertTrue(future.findViewById<TextView>(R.id.textView1).text.startsWith("Mercury in house 5"))
        // Nothing was started, so no paywall for the paid user.
        assertNull(shadowOf(activity).nextStartedActivity)

        tab(activity, 0)
        until { cards(activity) > 0 }
        // The banner shows exactly when today's rating is not USUAL, so the expected state comes
        // from the rater for the same date rather than being fixed.
        val quality = CalendarDayRater(RuntimeEnvironment.getApplication()).getDayQuality(LocalDate.now())
        assertEquals(quality != CalendarDayRater.DayQuality.USUAL, visible(activity, R.id.haircutBanner))
    }

    @Test
    fun aFailedHoroscopeCallLeavesTheScreenWithoutCards() {
        answerCode = 500
        val activity = openHoroscopes()
        tab(activity, 0)
        // The activity-scoped view model; loading turning false marks the end of the failed call.
        val viewModel = ViewModelProvider(activity)[GeneralViewModel::class.java]
        until { viewModel.loadingState.value == false }
        assertEquals(0, cards(activity))
        // Without an answer the feedback widget stays hidden with the cards, and the month tab
        // hides its calendar.
        assertTrue(!visible(activity, R.id.feedbackView))
        tab(activity, 1)
        assertTrue(!visible(activity, R.id.calendarViewContainer))
    }
}
