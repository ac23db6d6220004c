/*
 * Feeds the app's UpdateSuccessListener the update info from three FakeAppUpdateManager setups and
 * checks which update UI each one starts. No update available starts nothing, one day of staleness
 * starts the flexible confirmation, and three days start the immediate flow. Each check registers
 * the listener on the fake's info task and idles the looper so that it runs.
 */
package app.update

import astrology.daily.horoscope.AppTest
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.tl.astrology.ui.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The in-app update check of the start: the flow starts only when an update is available. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private fun check(activity: MainActivity, store: FakeAppUpdateManager) {
        // Each call builds a new listener bound to the given fake, so the three cases share no
        // state.
        store.appUpdateInfo.addOnSuccessListener(UpdateSuccessListener(store, activity))
        // Idling lets the success listener run before the asserts.
        AppTest.idle()
    }

    @Test
    fun theUpdateFlowStartsOnlyWhenAnUpdateIsAvailable() {
        AppTest.onboarded()
        val activity = AppTest.launchMain().get()

        val upToDate = FakeAppUpdateManager(activity).apply { setUpdateNotAvailable() }
        check(activity, upToDate)
        assertFalse(upToDate.isConfirmationDialogVisible || upToDate.isImmediateFlowVisible)

        // Version 2 is available and the client is one day stale. The flexible flow here and the
        // immediate flow at three days put the listener's threshold above 1 and no higher than 3.
        val fresh = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2); setClientVersionStalenessDays(1) }
        check(activity, fresh)
        assertTrue(fresh.isConfirmationDialogVisible) // flexible

        val stale = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2); setClientVersionStalenessDays(3) }
        check(activity, stale)
        assertTrue(stale.isImmediateFlowVisible)
    }
}
