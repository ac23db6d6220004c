/*
 * Tests the daily notification from scheduling to tap, and the push popup activity. The default
 * time zone is shifted so the local clock reads a chosen hour. NotifyWorker then schedules its
 * unique work, and the pending run's id and initial delay are read from WorkManager and its work
 * database. The worker is built through WorkManager's own factory and doWork is called directly,
 * so the notification and the next run can be checked without waiting out the delay. The default
 * zone is saved at construction and restored after each test.
 */
package astrology.daily.horoscope

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.ui.push.PushPopupDialog
import com.tl.astrology.ui.MainActivity
import com.tl.astrology.ui.workmanager.NotifyWorker
import com.tl.astrology.ui.workmanager.PushActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The daily notification through WorkManager, and the push popup screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * WorkManagerImpl is used instead of WorkManager to reach the work database and the internal
     * executors.
     */
    private val workManager get() = WorkManagerImpl.getInstance(app)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Read when the test instance is built, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** Puts the device in the time zone whose clock now reads [hour]:00. */
    private fun localTimeIs(hour: Int) {
        val day = 86_400_000L
        // The time-of-day offset from now to the target hour, wrapped into [0, day). If the clock
        // now reads 20:00, hour 9 gives −11 h, and adding a day gives 13 h.
        var offset = ((hour * 3_600_000L - System.currentTimeMillis() % day) % day + day) % day
        // Folding the upper half down keeps the offset within ±12 h, so 13 h becomes −11 h and the
        // local clock reads 20:00 − 11 h = 9:00.
        if (offset >= day / 2) offset -= day
        // SimpleTimeZone takes the raw offset in milliseconds as an Int, and ±12 h fits.
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "Local"))
    }

    /** The pending daily run (waits for WorkManager's queue). */
    private fun pendingRun(): Pair<UUID, Long> {
        // single fails unless exactly one run of the unique work is enqueued, so a leftover or a
        // missing run shows up here.
        val info = workManager.getWorkInfosForUniqueWork("notify_worker_tag").get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        // The spec is read on its own thread, and the test blocks until the result comes back.
        val spec = Executors.newSingleThreadExecutor().submit(Callable {
            workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())
        }).get()
        // initialDelay is in milliseconds.
        return info.id to spec.initialDelay
    }

    /** The worker as WorkManager's factory builds it for a run. */
    private fun worker(): NotifyWorker {
        val wm = workManager
        // A fresh random id, empty input, no tags, default runtime extras and run attempt 0, with
        // the executors and updaters taken from the running WorkManager.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor)
        )
        return wm.configuration.workerFactory
            .createWorkerWithDefaultFallback(app, NotifyWorker::class.java.name, params) as NotifyWorker
    }

    @Test
    fun theDailyNotificationShowsTheUsersNameAndSignOpensTheAppAndReschedules() {
        AppTest.onboarded(name = "Ann") // a Leo, notifications on
        // At 9:00 local time, 10:00 is about an hour ahead.
        localTimeIs(9)
        NotifyWorker.scheduleNotification(app, 10, 0)
        val (firstRun, _) = pendingRun()

        // doWork runs synchronously here, outside WorkManager's schedule.
        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        // single also checks that exactly one notification was posted.
        val notification = notifications.allNotifications.single()
        assertEquals("Ann", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.notification_message), notification.extras.getString(Notification.EXTRA_TEXT))
        // The icon matches the sign of the stored birthday.
        assertEquals(R.drawable.ic_sign_leo, notification.smallIcon.resId)
        // A new id means the run scheduled the next one.
        assertNotEquals(firstRun, pendingRun().first)

        // a tap opens the main screen from the push, which clears the notifications
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra("fromPush", false))
        // Launching with the tap's intent is what clears the notifications, as the count of 0
        // below shows.
        Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        AppTest.idle()
        assertEquals(0, notifications.size())
    }

    @Test
    fun theNextRunIsTenTodayBeforeTenTomorrowAfterItAndNothingIsPostedWhenOff() {
        AppTest.onboarded()
        localTimeIs(9)
        NotifyWorker.scheduleNotification(app, 10, 0)
        // 10:00 minus 9:00 is 3,600,000 ms; the range allows up to 10 s between setting the zone
        // and scheduling.
        assertTrue(pendingRun().second in 3_590_000L..3_600_000L)

        localTimeIs(11)
        NotifyWorker.scheduleNotification(app, 10, 0)
        // At 11:00 the next 10:00 is the following day: 23 h = 82,800,000 ms, with the same 10 s
        // margin.
        assertTrue(pendingRun().second in 82_790_000L..82_800_000L)

        // notifications turned off: the run posts nothing and still plans the next one
        AppTest.userPrefs.edit().putBoolean("notifications", false).commit()
        // The id before the run, kept to compare with the run it schedules.
        val before = pendingRun().first
        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        assertEquals(0, notifications.size())
        assertNotEquals(before, pendingRun().first)
    }

    @Test
    fun thePushPopupShowsTheExtrasLoadsNoAdForUnpaidUsersAndOpensTheApp() {
        val intent = Intent(app, PushActivity::class.java)
            .putExtra("push_extra_sign_drawable", R.drawable.ic_sign_leo)
            .putExtra("push_extra_user_name", "Ann")
            .putExtra("push_extra_daily_prediction_text", "A 100% calm day for plans")
            .putExtra("isSubscribed", false)
        // setup() takes PushActivity to resumed, which shows the popup.
        val controller = Robolectric.buildActivity(PushActivity::class.java, intent).setup()
        val activity = controller.get()
        AppTest.idle()
        controller.stop().start() // back from another app: still one popup
        AppTest.idle()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        val dialog = (activity.supportFragmentManager.findFragmentByTag("TAG") as PushPopupDialog).dialog!!
        // The name is shown with "!" appended.
        assertEquals("Ann!", dialog.findViewById<TextView>(R.id.tvUserName).text.toString())
        // The 25-character text is cut to its first 20 characters, and "..." is appended.
        assertEquals("A 100% calm day for ...", dialog.findViewById<TextView>(R.id.tvPrediction).text.toString())
        // the ad stand-in answers no fill, so the ad view stays hidden
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("ads_natve_request") && it.msg.contains("Error") })
        // Not VISIBLE covers both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, dialog.findViewById<View>(R.id.unifiedNativeAdView).visibility)

        dialog.findViewById<View>(R.id.btnContinue).performClick()
        AppTest.idle()
        // nextStartedActivity is the intent the Continue button started.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("fromPushPopup", false))
    }
}
