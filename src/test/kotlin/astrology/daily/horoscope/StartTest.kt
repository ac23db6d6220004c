package astrology.daily.horoscope

import com.google.android.material.bottomnavigation.BottomNavigationView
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

/** Job 1: the start, through the real Application and its DI graph. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun aFirstRunShowsTheOnboardingWelcomePage() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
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
}
