/*
 * Walks MainActivity's intro flow page by page, typing into fields and pressing the shared Next
 * button, then checks the answers written to user prefs, the analytics log and the scheduled
 * notification work. Which flow runs depends on the "isNewLongOnboarding" pref, which a background
 * start task writes, so the short-flow test waits for that write and then overrides it. Every flow
 * ends on the loader page. After it, an unpaid user gets the paywall activity started, while a
 * paid or older user lands on the main screen.
 */
package com.tl.astrology.ui.intro

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TimePicker
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import app.navigation.ScreenType
import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.AppTest.click
import astrology.daily.horoscope.AppTest.userPrefs
import astrology.daily.horoscope.R
import com.google.android.material.chip.Chip
import com.tl.astrology.ui.MainActivity
import com.tl.astrology.ui.intro.birthday.IntroBirthdayFragment
import com.tl.astrology.ui.intro.birthday.time.IntroBirthdayTimeFragment
import com.tl.astrology.ui.intro.gender.IntroGenderFragment
import com.tl.astrology.ui.intro.interests.IntroInterestsFragment
import com.tl.astrology.ui.intro.loader.IntroLoaderFragment
import com.tl.astrology.ui.intro.name.IntroNameFragment
import com.tl.astrology.ui.intro.palmask.PalmAskFragment
import com.tl.astrology.ui.intro.relationship.IntroRelationsFragment
import com.tl.astrology.ui.intro.signinfo.IntroShortInfoFragment
import com.tl.astrology.ui.intro.welcome.IntroWelcomeFragment
import com.tl.astrology.ui.main.MainFragment
import com.tl.astrology.ui.subscribe.SubscribeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Calendar

/** The long and the short onboarding, from the welcome page to the paywall. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Every intro page uses the same Next button id, so one helper serves all of them.
     */
    private fun next(activity: MainActivity) = click(activity, R.id.btnIntroNext)

    private fun type(activity: MainActivity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        // Idling after setText lets the page react to the text, such as enabling Next, before the
        // test reads it.
        AppTest.idle()
    }

    /** Types a date into the birthday page, in the field order the page shows. */
    private fun typeBirthday(activity: MainActivity, day: Int, month: Int, year: Int) {
        val page = AppTest.shown<IntroBirthdayFragment>(activity)!!
        // The field order follows the page's date format; 14 August goes in as "8" then "14" when
        // the month comes first, else "14" then "8".
        val monthFirst = page.viewModel.isUsDateFormat
        type(activity, R.id.etIntroBirthFirst, "${if (monthFirst) month else day}")
        type(activity, R.id.etIntroBirthSecond, "${if (monthFirst) day else month}")
        type(activity, R.id.etIntroBirthYear, "$year")
    }

    /** The start task writes the flow's A/B pref in the background; a test's choice comes after it. */
    private fun awaitStartTasks() {
        // Waits up to ten seconds of real time; if the pref never appears the test goes on and its
        // own write stands alone.
        val until = System.currentTimeMillis() + 10_000
        while (!userPrefs.contains("isNewLongOnboarding") && System.currentTimeMillis() < until) Thread.sleep(20)
    }

    /** The fake loader counts about seven seconds, then completes the onboarding. */
    private fun finishLoader(activity: MainActivity) {
        assertNotNull(AppTest.shown<IntroLoaderFragment>(activity))
        // Next is hidden while the loader runs, so it cannot be pressed to skip ahead.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnIntroNext).visibility)
        // Nine units of idling leave a margin past the loader's count of about seven seconds.
        AppTest.idle(9)
    }

    private fun assertPaywallStarted(activity: MainActivity) {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, started.component!!.className)
        val type = started.getSerializableExtra("destination_extra_key")
        // The flow may start either the paywall or the ratings promotion; the failure message
        // shows the type that was actually started.
        assertTrue("$type", type == ScreenType.SUBSCRIBE_FRAGMENT || type == ScreenType.FEEDBACKS_PROMOTION_FRAGMENT)
        assertTrue(userPrefs.getBoolean("onboarding_finished", false))
    }

    @Test
    fun theLongOnboardingStoresEachAnswerAndEndsOnThePaywallForAnUnpaidUser() {
        // The controller is kept so the test can later replay the activity's lifecycle as if the
        // paywall had closed.
        val controller = AppTest.launchMain()
        val activity = controller.get()
        assertNotNull(AppTest.shown<IntroWelcomeFragment>(activity))
        next(activity)

        // name: Next stays off until a name is typed
        assertNotNull(AppTest.shown<IntroNameFragment>(activity))
        assertFalse(activity.findViewById<View>(R.id.btnIntroNext).isEnabled)
        type(activity, R.id.etIntroName, "Mia")
        assertTrue(activity.findViewById<View>(R.id.btnIntroNext).isEnabled)
        next(activity)

        // gender: Next stays off until a side is tapped
        assertNotNull(AppTest.shown<IntroGenderFragment>(activity))
        assertFalse(activity.findViewById<View>(R.id.btnIntroNext).isEnabled)
        click(activity, R.id.ivIntroFemale)
        next(activity)

        // birthday: 31 February is refused with the error shown, 14 August 1992 is taken
        assertNotNull(AppTest.shown<IntroBirthdayFragment>(activity))
        // 31 February does not exist, so Next keeps the birthday page and shows tvError.
        typeBirthday(activity, 31, 2, 1992)
        next(activity)
        assertNotNull(AppTest.shown<IntroBirthdayFragment>(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvError).visibility)
        typeBirthday(activity, 14, 8, 1992)
        next(activity)

        // birth time
        assertNotNull(AppTest.shown<IntroBirthdayTimeFragment>(activity))
        // The picker's hour and minute are set directly, with no clicks on the clock.
        activity.findViewById<TimePicker>(R.id.clock).apply { hour = 7; minute = 45 }
        next(activity)

        // relationship (an analytics property only)
        assertNotNull(AppTest.shown<IntroRelationsFragment>(activity))
        click(activity, R.id.ivMarried)
        next(activity)

        // interests
        assertNotNull(AppTest.shown<IntroInterestsFragment>(activity))
        // Chips 1 and 5 are checked; their labels are what the interests set must hold.
        val chips = listOf(R.id.chip1, R.id.chip5).map { activity.findViewById<Chip>(it) }
        chips.forEach { it.isChecked = true }
        next(activity)

        finishLoader(activity)
        assertPaywallStarted(activity)
        // the paywall closes: back here, the main screen opens
        controller.pause().stop().restart().start().resume()
        AppTest.idle()
        assertNotNull(AppTest.shown<MainFragment>(activity))

        // The birthday is stored as milliseconds and read back in the local calendar; months count
        // from 0, so August is Calendar.AUGUST.
        val birthday = Calendar.getInstance().apply { timeInMillis = userPrefs.getLong("birthday", 0) }
        assertEquals(listOf(1992, Calendar.AUGUST, 14),
            listOf(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)))
        val time = Calendar.getInstance().apply { timeInMillis = userPrefs.getLong("birthday_time", 0) }
        assertEquals(listOf(7, 45), listOf(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)))
        assertEquals("Mia", userPrefs.getString("name", null))
        // A tap on the female side stores gender as false; the default of true makes a missing key
        // fail.
        assertFalse(userPrefs.getBoolean("gender", true))
        assertEquals(chips.map { it.text.toString() }.toSet(), userPrefs.getStringSet("interests", null))
        // The relationship is only checked through its logged analytics property.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("key: relationship, value: married") })
        // the birthday turned the daily notification on and scheduled it
        assertTrue(userPrefs.getBoolean("notifications", false))
        // Exactly one piece of work is enqueued under the unique name "notify_worker_tag".
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosForUniqueWork("notify_worker_tag").get().size)
    }

    @Test
    fun theShortOnboardingShowsTheSignAndEndsThroughThePalmAsk() {
        awaitStartTasks()
        // Written after the start task's own write, so the short flow is the one shown.
        userPrefs.edit().putBoolean("isNewLongOnboarding", false).commit()
        val activity = AppTest.launchMain().get()
        next(activity)

        assertNotNull(AppTest.shown<IntroBirthdayFragment>(activity))
        typeBirthday(activity, 1, 4, 1990)
        next(activity)

        assertNotNull(AppTest.shown<IntroNameFragment>(activity))
        type(activity, R.id.etIntroName, "Leo")
        Thread.sleep(200) // the birthday is saved in the background
        next(activity)

        // an Aries: the sign's picture, "You are Aries" and its characteristic
        assertNotNull(AppTest.shown<IntroShortInfoFragment>(activity))
        // The sign's text and picture also load in the background, hence the sleep before idling.
        Thread.sleep(200)
        AppTest.idle()
        // 1 April 1990 falls in Aries, so the page reads "You are Aries".
        assertEquals(activity.getString(R.string.you_are_sign, "Aries"), AppTest.text(activity, R.id.tvSign))
        assertTrue(AppTest.text(activity, R.id.tvSignInfo).isNotBlank())
        assertNotNull(activity.findViewById<ImageView>(R.id.ivSign).drawable)
        next(activity)

        // palm ask: scan opens the onboarding scanner; back, then skip goes to the loader
        assertNotNull(AppTest.shown<PalmAskFragment>(activity))
        click(activity, R.id.btnScan)
        // Scan moves the intro graph to the onboarding scanner destination; popping the back stack
        // returns to the palm ask.
        assertEquals(R.id.palmScannerFragment2, introNav(activity).currentDestination!!.id)
        introNav(activity).popBackStack()
        AppTest.idle()
        click(activity, R.id.btnSkip)

        finishLoader(activity)
        assertPaywallStarted(activity)
        assertEquals("Leo", userPrefs.getString("name", null))
    }

    /**
     * The intro pages live in a NavHostFragment inside IntroMainFragment's child fragment manager,
     * so navigation is driven through its controller.
     */
    private fun introNav(activity: MainActivity) =
        (AppTest.shown<IntroMainFragment>(activity)!!.childFragmentManager
            .findFragmentById(R.id.introNavHostFragment) as NavHostFragment).navController

    @Test
    fun aPaidUserAndAnOldUserEndOnTheMainScreen() {
        AppTest.onboarded()
        for (user in listOf("paid", "old")) {
            // The flag is cleared on every round so the intro shows again for each kind of user.
            userPrefs.edit().putBoolean("onboarding_finished", false).commit()
            if (user == "paid") AppTest.makePaid()
            else userPrefs.edit().putBoolean("last_is_subscribed", false).putLong("monetization_mode", 1).commit()
            val activity = AppTest.launchMain().get()
            // The test jumps straight to the loader; only what happens after it matters here.
            introNav(activity).navigate(R.id.introLoaderFragment)
            AppTest.idle()
            finishLoader(activity)
            assertNotNull(user, AppTest.shown<MainFragment>(activity))
            // No activity is started, so neither user sees the paywall.
            assertNull(user, shadowOf(activity).nextStartedActivity)
        }
    }
}
