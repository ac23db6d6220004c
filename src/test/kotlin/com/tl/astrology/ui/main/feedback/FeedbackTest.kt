/*
 * Covers the ways the app sends user feedback: the contact form in settings, the like and dislike
 * widget on the compatibility result screen, the share button, and the review request after a high
 * rating. Every test starts a MockWebServer and puts its root URL in the feedback.api.url system
 * property before onboarding, so sent messages can be read back from the server's request queue.
 * Responses are queued per test, and replies arrive on another thread, so the checks that follow a
 * reply poll the main looper. The expected message lines repeat the onboarded profile: Leo, born
 * 1.8.1990, female.
 */
package com.tl.astrology.ui.main.feedback

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.feedback.FeedbackDialog
import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tl.astrology.ui.main.compatibility.CompatibilityResultActivity
import com.tl.astrology.ui.main.settings.SettingsFragment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/** The contact form, the like/dislike widget with its dialog, the screenshot share, the review. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own server, shut down after
     * it.
     */
    private val server = MockWebServer()

    @Before
    fun messageApi() {
        server.start()
        System.setProperty("feedback.api.url", server.url("/").toString())
        AppTest.onboarded()
    }

    @After
    fun stop() = server.shutdown()

    /** The text of the next message the API received, or null when none came. */
    private fun message(): String? = server.takeRequest(3, TimeUnit.SECONDS)
        ?.let { URLDecoder.decode(it.body.readUtf8(), "UTF-8").removePrefix("text=") }

    /** Runs the main looper until [done] holds (answers arrive on OkHttp's thread). */
    private fun await(done: () -> Boolean) {
        // Up to 100 checks 20 ms apart, about two seconds; it returns quietly on timeout and
        // leaves the failure to the assertion after it.
        repeat(100) { if (done()) return; Thread.sleep(20); AppTest.idle(0) }
    }

    /**
     * Switches the bottom bar to settings by setting selectedItemId, then taps the contact button;
     * the form must show as a FeedbackFragment.
     */
    private fun openContactForm(): FragmentActivity {
        val activity = AppTest.launchMain().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settingsFragment
        AppTest.idle()
        AppTest.click(activity, R.id.btnContactUs)
        assertNotNull(AppTest.shown<FeedbackFragment>(activity))
        return activity
    }

    private fun send(activity: FragmentActivity, email: String, text: String) {
        activity.findViewById<EditText>(R.id.etEmail).setText(email)
        activity.findViewById<EditText>(R.id.etMessage).setText(text)
        AppTest.click(activity, R.id.btnSend)
    }

    @Test
    fun theContactFormIsSentWithTheProfileAndClosesOnSuccess() {
        // Queued before sending; an empty JSON object is the success reply.
        server.enqueue(MockResponse().setBody("{}"))
        val activity = openContactForm()
        send(activity, "ann@example.com", "Love the app")
        // The first five lines are the typed fields followed by the profile; anything after them
        // is not pinned.
        val lines = message()!!.lines()
        assertEquals(listOf("email: ann@example.com", "message: Love the app", "zodiac: leo", "birthday: 1.8.1990",
            "gender: female"), lines.take(5))
        // Success closes the form and leaves the settings screen underneath.
        await { AppTest.shown<FeedbackFragment>(activity) == null }
        assertNotNull(AppTest.shown<SettingsFragment>(activity))
    }

    @Test
    fun aRefusedMessageKeepsTheFormOpenAndABlankEmailIsLeftOut() {
        // A 500 reply is the refusal; the form must stay open after it.
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = openContactForm()
        // An email of only spaces counts as blank, so the message begins with the message line and
        // has no email line.
        send(activity, "  ", "Hello")
        assertTrue(message()!!.startsWith("message: Hello\n"))
        AppTest.idle()
        assertNotNull(AppTest.shown<FeedbackFragment>(activity))
    }

    /**
     * Builds the result screen directly from two sign ids, without going through the compatibility
     * tab.
     */
    private fun openResult(): FragmentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CompatibilityResultActivity::class.java)
            .putExtra("sign_id1", 4).putExtra("sign_id2", 0)
        return Robolectric.buildActivity(CompatibilityResultActivity::class.java, intent).setup().get().also { AppTest.idle() }
    }

    /**
     * The newest FeedbackDialog in the activity, or null once it is dismissed.
     */
    private fun dialog(activity: FragmentActivity): FeedbackDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<FeedbackDialog>().lastOrNull()

    @Test
    fun aDislikeSendsItsMessageAndFourOrFiveStarsAskForAReview() {
        server.enqueue(MockResponse().setBody("{}"))
        val activity = openResult()
        // Dislike opens the dialog with a text field; submitting sends that text followed by the
        // profile lines.
        AppTest.click(activity, R.id.dislike)
        dialog(activity)!!.binding.feedbackInput.setText("Too short")
        dialog(activity)!!.binding.submit.performClick()
        AppTest.idle()
        assertTrue(message()!!.startsWith("message: Too short\nzodiac: leo"))
        assertNull(dialog(activity))
        // The second tap on an active dislike opens no dialog and logs the removal event.
        AppTest.click(activity, R.id.dislike) // the dislike is taken back
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("logEvent feedback_dislike_removed ") })

        AppTest.click(activity, R.id.like)
        // Cancel closes the dialog but leaves the like set, which is why like is pressed twice
        // below.
        dialog(activity)!!.binding.cancel.performClick() // a cancelled dialog sends nothing
        AppTest.idle()
        assertNull(dialog(activity))
        AppTest.click(activity, R.id.like) // the like is taken back
        AppTest.click(activity, R.id.like)
        val like = dialog(activity)!!
        // Five stars hide the text field, so this rating carries no message.
        like.binding.star5.performClick()
        assertEquals(View.GONE, like.binding.feedbackInput.visibility)
        like.binding.submit.performClick()
        AppTest.idle()
        // No request within the three-second wait shows the rating sent nothing to the API.
        assertNull(message())
        assertNull(dialog(activity))
        // the review was asked for: without a store here, its request fails and the app logs so
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("requestReviewFlow is not successful") })
    }

    @Test
    fun theShareButtonSendsAScreenshotThroughTheFileProvider() {
        val activity = openResult()
        // Share starts a chooser that wraps a send intent for an image.
        AppTest.click(activity, R.id.share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.astro.fileprovider", uri.authority)
        // The URI's last segment is the file name in the external Pictures directory; a non-empty
        // file there shows the screenshot was written.
        val picture = File(activity.getExternalFilesDir("Pictures"), uri.lastPathSegment!!)
        assertTrue(picture.length() > 0)
    }
}
