/*
 * Helpers shared by the Robolectric job tests. They write the user's profile straight into the
 * "user" preferences the app reads, launch MainActivity, move the clock of the paused main looper,
 * and find the fragments and views on screen. Tests call onboarded or makePaid before launchMain,
 * because the activity reads the profile as it starts. They call idle after each action so that
 * posted and delayed work runs.
 */
package astrology.daily.horoscope

import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tl.astrology.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.GregorianCalendar

/** What the job tests share: the user's stored profile, the launcher activity, the clock. */
object AppTest {
    /**
     * This is a getter, so each use fetches the preferences of the current test's application.
     */
    val userPrefs: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0)

    /** The profile a finished onboarding leaves (a Leo born on 1 August 1990, unpaid). */
    fun onboarded(name: String = "Ann", month: Int = 7, day: Int = 1) {
        // GregorianCalendar's month is 0-based, so the default 7 is the eighth month. commit
        // writes before returning, so the profile is in place when the activity starts.
        userPrefs.edit()
            .putBoolean("onboarding_finished", true)
            .putString("name", name)
            .putLong("birthday", GregorianCalendar(1990, month, day).timeInMillis)
            .putBoolean("gender", false) // female, as the onboarding's gender step stores it
            .putBoolean("notifications", true)
            .commit()
    }

    /** What a test alone may do: the subscription that billing last saw, cached as paid. */
    fun makePaid() {
        userPrefs.edit().putBoolean("last_is_subscribed", true).commit()
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible; the idle
     * afterwards runs what the start posted.
     */
    fun launchMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Runs the main looper, moving the clock on (debounced clicks and delayed posts need it). */
    fun idle(seconds: Long = 2) {
        // idleFor runs every task due within the given time and moves the clock forward by that
        // much; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** The fragments shown now, innermost last. */
    fun shownFragments(activity: FragmentActivity): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(fragments: List<Fragment>) {
            // Hidden fragments are skipped together with all their children; the walk is
            // depth-first, so each child comes after its parent.
            for (fragment in fragments.filter { it.isVisible }) {
                out += fragment
                walk(fragment.childFragmentManager.fragments)
            }
        }
        walk(activity.supportFragmentManager.fragments)
        return out
    }

    /**
     * The last match is the most deeply nested one, or the one listed latest.
     */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? =
        shownFragments(activity).filterIsInstance<T>().lastOrNull()

    fun click(activity: FragmentActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Two seconds of looper time lets debounced click handlers fire.
        idle()
    }

    /**
     * Throws if the id is not found or the view has no text as a TextView.
     */
    fun text(activity: FragmentActivity, id: Int): String = activity.findViewById<TextView>(id).text.toString()
}
