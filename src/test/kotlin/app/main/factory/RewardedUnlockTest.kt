/*
 * Opens the general tab for an unpaid user and checks that the forecast's scroll is blocked and
 * the ad state is visible. It then calls the view model's ad callbacks directly and checks that
 * the lock is gone and stays gone after the activity stops and starts and on another tab. The view
 * model comes from the activity's ViewModelProvider, and the asserts on its state show it is the
 * instance the screen updates. The lock is read from whether the scroll view's touch listener
 * consumes a move event.
 */
package app.main.factory

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tl.astrology.BaseApplication
import com.tl.custom_views.SwitchMultiButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An unpaid user who watched a rewarded ad to the end gets the horoscope unlocked for the
 * process. No code of the app hands the view model to a show call, so the test calls the view
 * model's ad callback the way the ad SDK calls it when a rewarded ad is watched.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedUnlockTest {
    /**
     * BaseApplication.initialized is reached through the class and outlives the test, so it is set
     * back to false for the tests that follow.
     */
    @After
    fun forgetTheReward() {
        BaseApplication.initialized = false
    }

    /**
     * Returns true when the scroll view's touch listener consumes a synthetic move event, which is
     * how the lock shows up in this test.
     */
    private fun scrollLocked(activity: FragmentActivity): Boolean {
        val scroll = activity.findViewById<View>(R.id.rootScroll)
        val now = SystemClock.uptimeMillis()
        // An ACTION_MOVE at (10, 10) with both timestamps set to now and no meta state.
        val touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10f, 10f, 0)
        return shadowOf(scroll).onTouchListener.onTouch(scroll, touch)
    }

    private fun tab(activity: FragmentActivity, position: Int) {
        activity.findViewById<SwitchMultiButton>(R.id.switchButton).selectedTab = position
        // Idling lets the tab change be handled before the next check.
        AppTest.idle()
    }

    @Test
    fun aWatchedRewardedAdUnlocksTheHoroscopeForTheProcess() {
        AppTest.onboarded()
        val controller = AppTest.launchMain()
        val activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.generalFragment
        AppTest.idle()
        tab(activity, 1)
        val viewModel = ViewModelProvider(activity)[RewardedUnlockViewModel::class.java]
        assertTrue(scrollLocked(activity))
        assertEquals(true, viewModel.adVisibleState.value)

        // the ad SDK: the rewarded ad was shown, watched to the end, then closed
        viewModel.c(object : com.cleversolutions.ads.e {})
        viewModel.onComplete()
        viewModel.onClosed()
        AppTest.idle()
        assertFalse(scrollLocked(activity))
        assertEquals(false, viewModel.adVisibleState.value)

        // the tab comes back (its onStart refreshes the ad state): still unlocked, on every forecast
        controller.pause().stop().start().resume()
        AppTest.idle()
        // This is a different tab from before, so the unlock is also checked on a second forecast.
        tab(activity, 2)
        assertFalse(scrollLocked(activity))
        assertEquals(false, viewModel.adVisibleState.value)
    }
}
