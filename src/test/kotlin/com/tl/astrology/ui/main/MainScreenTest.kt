/*
 * Drives the main activity under Robolectric through the shared AppTest helpers, which set up an
 * onboarded profile, can mark it paid, launch the screen and run the looper. Each test writes user
 * preferences first and launches afterwards, because the assertions depend on what the screen
 * reads at launch: the paid state and a few stored keys decide whether a paywall starts by itself,
 * and the stored birthday decides the start tab. Analytics are checked through the log Robolectric
 * captures. The paywall flags live in process-wide FeatureFlags, so they are reset before every
 * test and again inside a test before each launch whose paywall decision is checked.
 */
package com.tl.astrology.ui.main

import android.view.View
import androidx.core.widget.NestedScrollView
import app.data.FeatureFlags
import app.navigation.ScreenType
import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.AppTest.userPrefs
import astrology.daily.horoscope.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tl.astrology.ui.main.horoscope_section.HoroscopesFragment
import com.tl.astrology.ui.subscribe.SubscribeActivity
import com.tl.custom_views.SwitchMultiButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Calendar
import java.util.GregorianCalendar

/** The main screen, its bottom navigation and the paywall it opens by itself. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Runs before each test, and the paywall test also calls it directly between launches, so each
     * launch's decision depends only on the preferences written just before it.
     */
    @Before
    fun noPaywallSeenYet() {
        // process-wide flags the paywalls set; other tests in this process may have set them
        FeatureFlags.subscribeShown = false
        FeatureFlags.salePaywallOpened = false
    }

    /**
     * True when any message under the analytics tag starts with "logEvent", the event name and a
     * space; the trailing space keeps "navigation_my_sign_click" from matching a longer event name
     * that begins with it.
     */
    private fun logged(event: String) =
        ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("logEvent $event ") }

    @Test
    fun tabsSwitchAndLogTheBarSlidesAwayOnScrollAndBackHandsOnToTheTabs() {
        // Made paid before launch, so no paywall starts and every later start or back press
        // belongs to the main screen.
        AppTest.onboarded()
        AppTest.makePaid()
        val activity = AppTest.launchMain().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)

        // Clicks the bottom bar's item view by its menu id, the path a user tap takes, rather than
        // setting selectedItemId.
        activity.findViewById<View>(R.id.generalFragment).performClick()
        AppTest.idle()
        assertEquals(R.id.generalFragment, nav.selectedItemId)
        assertNotNull(AppTest.shown<HoroscopesFragment>(activity))
        assertTrue(logged("navigation_my_sign_click"))

        // scrolling the page slides the bar down; a tap on the page's section switch brings it back
        activity.findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 30)
        AppTest.idle()
        // Any downward offset counts: the test pins no distance, only that a 30-pixel scroll moved
        // the bar off its resting place.
        assertTrue(nav.translationY > 0f)
        activity.findViewById<SwitchMultiButton>(R.id.switchButton).setSelectedTab(1)
        AppTest.idle()
        // Selecting tab 1 of the section switch must return the bar to exactly zero offset.
        assertEquals(0f, nav.translationY)

        // back goes to the start tab, then leaves the app
        activity.onBackPressed()
        AppTest.idle()
        // The start tab for this adult profile is compatibility, so the first back press from the
        // horoscopes tab lands there instead of finishing.
        assertEquals(R.id.compatibilityFragment, nav.selectedItemId)
        activity.onBackPressed()
        AppTest.idle()
        // A second back press, now on the start tab, finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePaywallOpensByItselfOnceForAnUnpaidUserNotForAPaidOrOldOne() {
        // Left unpaid on purpose: an unpaid profile is what makes the first launch open the
        // paywall.
        AppTest.onboarded()
        val first = AppTest.launchMain().get()
        // nextStartedActivity pops the first queued start, so the paywall must be the first
        // activity this launch started.
        val paywall = shadowOf(first).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, paywall.component!!.className)
        assertEquals(ScreenType.SUBSCRIBE_FRAGMENT, paywall.getSerializableExtra("destination_extra_key"))
        // once shown, it does not open again
        Robolectric.buildActivity(SubscribeActivity::class.java, paywall).setup()
        AppTest.idle()
        assertNull(shadowOf(AppTest.launchMain().get()).nextStartedActivity)

        // while a sale runs, the sale paywall opens
        noPaywallSeenYet()
        // A sale start time of now puts the launch inside the sale window, so the sale destination
        // is expected instead of the ordinary one.
        userPrefs.edit().putLong("sale_start_time", System.currentTimeMillis()).commit()
        val sale = shadowOf(AppTest.launchMain().get()).nextStartedActivity
        assertEquals(ScreenType.SALE_SUBSCRIBE_FRAGMENT, sale.getSerializableExtra("destination_extra_key"))

        noPaywallSeenYet()
        // Mode 1 gets no automatic paywall even with both flags cleared; it is set back to 0
        // before the paid case so that only the paid state decides there.
        userPrefs.edit().putLong("monetization_mode", 1).commit()
        assertNull("old user", shadowOf(AppTest.launchMain().get()).nextStartedActivity)
        userPrefs.edit().putLong("monetization_mode", 0).commit()
        AppTest.makePaid()
        assertNull("paid user", shadowOf(AppTest.launchMain().get()).nextStartedActivity)
    }

    @Test
    fun aUserOf18OrYoungerGetsTheAnswersTabsAndStartsThere() {
        AppTest.onboarded()
        // A birthday of 10 January 2012 falls in Capricorn and puts the user in the 18-or-younger
        // group, which gives the bar the answers tabs and makes them the start tab.
        userPrefs.edit().putLong("birthday", GregorianCalendar(2012, Calendar.JANUARY, 10).timeInMillis).commit()
        AppTest.makePaid()
        val activity = AppTest.launchMain().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(R.id.answersContainerFragment, nav.selectedItemId)
        // The first menu title carries the user's sign name, here Capricorn.
        assertTrue(nav.menu.getItem(0).title.toString().contains("Capricorn"))

        // with no birthday stored, the screen still opens
        userPrefs.edit().remove("birthday").commit()
        // With the key removed, the launch must still build MainFragment rather than fail on the
        // missing birthday.
        val noBirthday = AppTest.launchMain().get()
        assertNotNull(AppTest.shown<MainFragment>(noBirthday))
    }
}
