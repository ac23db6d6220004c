/*
 * Starts MainActivity through the real BaseApplication and checks what the user sees first. A
 * first run shows the onboarding welcome page; a finished onboarding opens the main screen with
 * the user's sign in the bottom navigation. It also checks that an opening from a push, whether a
 * new intent to the running activity or a fresh launch, logs its own analytics event and clears
 * the posted notifications. Events are read from log lines under the FirebaseAnalytics tag.
 */
package astrology.daily.horoscope

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tl.astrology.ui.MainActivity
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.tl.astrology.BaseApplication
import com.tl.astrology.ui.intro.welcome.IntroWelcomeFragment
import com.tl.astrology.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start, through the real Application and its DI graph. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun aFirstRunShowsTheOnboardingWelcomePage() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // The DI graph must already exist on the application before any activity is launched.
        assertNotNull(app.appComponent)
        val activity = AppTest.launchMain().get()
        assertNotNull(AppTest.shown<IntroWelcomeFragment>(activity))
        assertNull(AppTest.shown<MainFragment>(activity))
    }

    @Test
    fun aFinishedOnboardingStartsOnTheMainScreenWithTheUsersSign() {
        AppTest.onboarded()
        val activity = AppTest.launchMain().get()
        assertNotNull(AppTest.shown<MainFragment>(activity))
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // an adult starts on compatibility; the first item carries the sign
        assertEquals(R.id.compatibilityFragment, nav.selectedItemId)
        assertTrue(nav.menu.findItem(R.id.generalFragment).title.toString().contains("Leo"))
    }

    /**
     * Posts one notification with id 7 on the "daily" channel, giving the push opening something
     * to clear.
     */
    private fun postNotification(): NotificationManager {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)
        manager.notify(7, NotificationCompat.Builder(app, "daily").setSmallIcon(R.mipmap.ic_launcher_round).build())
        return manager
    }

    /**
     * The trailing space makes the match exact: "app_open_from_daily_push" does not match a
     * "app_open_from_daily_push_popup ..." line.
     */
    private fun logged(event: String) =
        ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("logEvent $event ") }

    @Test
    fun anOpeningFromAPushIsLoggedAndClearsTheNotifications() {
        AppTest.onboarded()
        val manager = postNotification()
        val plain = AppTest.launchMain()
        // A plain launch neither logs a push opening nor clears the notification.
        assertEquals(1, shadowOf(manager).allNotifications.size)
        assertFalse(logged("app_open_from_daily_push"))

        // newIntent delivers the popup extra to the activity already running, which logs the popup
        // event and cancels all notifications.
        plain.newIntent(Intent(plain.get(), MainActivity::class.java).putExtra("fromPushPopup", true))
        assertTrue(logged("app_open_from_daily_push_popup"))
        assertEquals(0, shadowOf(manager).allNotifications.size)

        postNotification()
        // A fresh launch carrying "fromPush" takes the same path at creation.
        Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("fromPush", true)).setup()
        assertTrue(logged("app_open_from_daily_push"))
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
