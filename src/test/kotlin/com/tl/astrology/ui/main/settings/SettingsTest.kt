/*
 * Tests the settings tab for the onboarded profile. Edits are held by the screen and written to
 * the user preferences only when the activity stops, so each test drives the controller through
 * pause and stop before reading them. A new birth date or time needs a subscription: unpaid, it
 * opens the paywall and is kept pending, then applied on the next restart once paid. The export is
 * driven by answering the create-document request with a file URI, and deleting the account
 * restarts the app at the onboarding welcome screen.
 */
package com.tl.astrology.ui.main.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tl.astrology.ui.MainActivity
import com.tl.astrology.ui.intro.welcome.IntroWelcomeFragment
import com.tl.astrology.ui.subscribe.SubscribeActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.GregorianCalendar

/** The settings tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Clears the automatic paywall start before switching tabs, so paywallFrom later sees only
     * starts the test causes; the controller is returned because the tests stop and restart
     * through it.
     */
    private fun openSettings(): ActivityController<MainActivity> {
        AppTest.onboarded()
        val controller = AppTest.launchMain()
        shadowOf(controller.get()).clearNextStartedActivities()
        controller.get().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settingsFragment
        AppTest.idle()
        return controller
    }

    /** A tap on tab [tab] (0 left, 1 right) of a two-way switch. */
    private fun tapTab(view: View, tab: Int) {
        // A single ACTION_UP at the centre of the chosen half: with a width of 200, tab 0 hits x
        // 50 and tab 1 hits x 150; no ACTION_DOWN is sent, so the switch reacts to the up event
        // alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.width * (tab + 0.5f) / 2, 1f, 0))
    }

    /**
     * Pops the next started activity and returns its source key only when it targets
     * SubscribeActivity; with nothing queued the call fails.
     */
    private fun paywallFrom(activity: MainActivity): String? = shadowOf(activity).nextStartedActivity
        .takeIf { it.component!!.className == SubscribeActivity::class.java.name }
        ?.getBundleExtra("bundle_to_child_key")?.getString("subscribe_from_key")

    @Test
    fun theEditedProfileIsSavedWhenTheScreenStops() {
        val controller = openSettings()
        val activity = controller.get()
        assertEquals("Ann", AppTest.text(activity, R.id.etName))
        // Text set here is not yet in the preferences; it appears only after stop.
        activity.findViewById<EditText>(R.id.etName).setText("Bob")
        activity.findViewById<EditText>(R.id.etPlace).setText("Oslo")
        tapTab(activity.findViewById(R.id.switchRelationship), 1)
        tapTab(activity.findViewById(R.id.switchGender), 0)
        activity.findViewById<View>(R.id.switchNotifications).performClick()
        // Stopping the activity is the save point.
        controller.pause().stop()
        with(AppTest.userPrefs) {
            assertEquals("Bob", getString("name", null))
            assertEquals("Oslo", getString("place_of_birth", null))
            // Tab 1 of the relationship switch stores false; the default of true makes a missing
            // key fail.
            assertFalse(getBoolean("relationship", true))
            // The default of false likewise makes a missing key fail.
            assertTrue(getBoolean("gender", false)) // the first tab: male
            // Notifications started on, as the export test shows, and one click turns them off.
            assertFalse(getBoolean("notifications", true))
        }
    }

    @Test
    fun aNewBirthDateAndTimeWaitForASubscriptionAndAreAppliedOnceBought() {
        val controller = openSettings()
        val activity = controller.get()
        // Kept to show that the unpaid pick leaves it unchanged.
        val stored = AppTest.userPrefs.getLong("birthday", 0)
        activity.findViewById<View>(R.id.etDate).performClick()
        AppTest.idle()
        val settings = AppTest.shown<SettingsFragment>(activity)!!
        val picker = settings.parentFragmentManager.findFragmentByTag("DatePicker") as DatePickerDialog
        // Month 0 is January, so the pick is 2 January 1991; notifyOnDateListener delivers it as a
        // confirmed choice.
        picker.onDayOfMonthSelected(1991, 0, 2)
        picker.notifyOnDateListener()
        AppTest.idle()
        assertEquals("change_birthdate", paywallFrom(activity))
        activity.findViewById<View>(R.id.etTime).performClick()
        AppTest.idle()
        val timePicker = settings.parentFragmentManager.findFragmentByTag("TimePicker") as TimePickerDialog
        // Sets 7:30 on the picker's radial layout directly, then confirms it through the listener.
        timePicker.requireView().findViewById<RadialPickerLayout>(
            com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker).setTime(Timepoint(7, 30))
        timePicker.notifyOnDateListener()
        AppTest.idle()
        assertEquals("change_birthdate", paywallFrom(activity))
        controller.pause().stop()
        // Unpaid, neither value reaches the preferences even after stop, and the time key is not
        // written at all.
        assertEquals(stored, AppTest.userPrefs.getLong("birthday", 0))
        assertFalse(AppTest.userPrefs.contains("birthday_time"))

        AppTest.makePaid()
        // Restarting the now paid activity applies the pending picks.
        controller.restart().resume()
        AppTest.idle()
        val applied = GregorianCalendar().apply { timeInMillis = AppTest.userPrefs.getLong("birthday", 0) }
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so this reads 1991,
        // January, 2.
        assertEquals(listOf(1991, 0, 2), listOf(applied.get(1), applied.get(2), applied.get(5)))
        val time = GregorianCalendar().apply { timeInMillis = AppTest.userPrefs.getLong("birthday_time", 0) }
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE.
        assertEquals(listOf(7, 30), listOf(time.get(11), time.get(12)))
    }

    @Test
    fun theExportWritesOneCsvRowPerFieldAndACancelledExportShowsAnError() {
        val activity = openSettings().get()
        AppTest.click(activity, R.id.exportPersonalData)
        // The export asks the system to create a document; the test answers with a file in the
        // cache directory instead of a picker.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).clearNextStartedActivities()
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
        assertEquals("text/csv", request.type)
        val file = File(activity.cacheDir, "export.csv")
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppTest.idle()
        // Each line splits at its first comma into field and value, so a value holding commas
        // stays whole; map order follows first appearance, which pins the row order.
        val rows = file.readLines().associate { it.substringBefore(',') to it.substringAfter(',') }
        assertEquals(listOf("isSubscribed", "pushNotificationsEnabled", "androidVersion", "model", "registerDate",
            "userName", "userGender", "userBirthdate", "userAge", "userZodiac", "userRelations", "userCity", "interests"),
            rows.keys.toList())
        assertEquals("false", rows["isSubscribed"])
        assertEquals("true", rows["pushNotificationsEnabled"])
        assertEquals("Ann", rows["userName"])
        assertEquals("female", rows["userGender"])
        assertEquals("1.8.1990", rows["userBirthdate"])
        assertEquals("leo", rows["userZodiac"])
        assertEquals("Single", rows["userRelations"])
        // The place of birth is empty and interests are an empty list.
        assertEquals("", rows["userCity"])
        assertEquals("[]", rows["interests"])
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action) // the share sheet

        AppTest.click(activity, R.id.exportPersonalData)
        // A cancelled request with no data makes the export fail and show a toast.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        AppTest.idle()
        assertEquals(activity.getString(R.string.failed_to_create_export_file), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deletingTheAccountClearsTheProfileAndStartsTheOnboardingAgain() {
        val activity = openSettings().get()
        AppTest.click(activity, R.id.deletePersonalData)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTest.idle()
        assertNull(AppTest.userPrefs.getString("name", null))
        assertFalse(AppTest.userPrefs.contains("birthday"))
        // With a default of true, only a stored false passes.
        assertFalse(AppTest.userPrefs.getBoolean("onboarding_finished", true))
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        // The started activity is a new MainActivity; since the profile is gone it opens on the
        // onboarding welcome screen.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        AppTest.idle()
        assertNotNull(AppTest.shown<IntroWelcomeFragment>(restarted))
    }
}
