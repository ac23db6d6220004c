/*
 * Launches MainActivity with a VIEW intent, then delivers a second one through newIntent, and
 * counts the log lines that carry each link in the session answer. The count for the first link is
 * taken after start and checked again after the new intent. A second session for the first link
 * would therefore show up as a higher count.
 */
package astrology.daily.horoscope

import android.content.Intent
import android.net.Uri
import com.tl.astrology.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The deep-link session opens on start and again on a new intent; its answer is logged. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * The link is matched the way JSON writes it, with every "/" escaped as "\/" and its key in
     * front.
     */
    private fun sessionsLoggedFor(link: String) =
        ShadowLog.getLogs().count { it.msg.contains("\"+non_branch_link\":\"${link.replace("/", "\\/")}\"") }

    @Test
    fun theLinkThatOpensTheAppAndALaterOneAreEachLogged() {
        val first = "https://link.example.test/open?from=start"
        val later = "https://link.example.test/open?from=later"
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(first)))
            .setup()
        AppTest.idle()
        // (each test's Application plants one more Timber tree, so a line may be logged more than once)
        val logged = sessionsLoggedFor(first)
        assertTrue(logged > 0)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(later)))
        AppTest.idle()
        assertTrue(sessionsLoggedFor(later) > 0)
        // An unchanged count for the first link shows that the new intent opened a session only
        // for the later one.
        assertEquals(logged, sessionsLoggedFor(first))
    }
}
