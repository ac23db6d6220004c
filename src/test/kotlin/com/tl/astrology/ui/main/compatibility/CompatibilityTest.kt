/*
 * Exercises the compatibility tab, where two MotionLayout carousels choose the user's sign and a
 * partner's sign, and the match button opens either the result screen or the paywall. Carousel
 * transitions need real drawing and elapsed time, so the swipe helper renders frames onto an
 * off-screen canvas until the carousel's index changes. The result activity is then built from the
 * intent the tab started, and its view model's state is compared with the labels, title and chart
 * it shows.
 */
package com.tl.astrology.ui.main.compatibility

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout
import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.R
import com.ramijemli.percentagechartview.PercentageChartView
import com.tl.astrology.ui.subscribe.SubscribeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Two signs picked on the carousels, then the match (result for subscribers, paywall else). */
@RunWith(RobolectricTestRunner::class)
class CompatibilityTest {
    /**
     * A swipe: the motion layout runs to the carousel's next state, drawn frame by frame until the carousel
     * has moved on. The transition runs on real time, so frames are a few ms apart, for 5 s at most.
     */
    private fun swipe(motion: MotionLayout, state: Int) {
        // Settles pending work first so the starting currentIndex is read after any earlier
        // update.
        AppTest.idle()
        // Each carousel motion layout must hold exactly one Carousel child; single() fails the
        // test otherwise.
        val carousel = (0 until motion.childCount).map(motion::getChildAt).filterIsInstance<Carousel>().single()
        val index = carousel.currentIndex
        motion.transitionToState(state)
        // A full-screen-sized bitmap gives draw() a real target, and drawing is what moves the
        // transition on.
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        for (frame in 0 until 1000) {
            // Each frame drains the looper before and after drawing, so callbacks a drawn frame
            // posts have run before the index is checked.
            AppTest.idle(0); motion.draw(canvas); AppTest.idle(1)
            // Stops as soon as the index moves; 1000 frames with a 5 ms sleep each bound the wait
            // near 5 seconds.
            if (carousel.currentIndex != index) break
            Thread.sleep(5)
        }
        AppTest.idle() // the carousel fills its tiles in a posted update
    }

    private fun middleSign(motion: MotionLayout, tile: Int) =
        motion.findViewById<android.view.View>(tile).findViewById<TextView>(R.id.vSignName).text.toString()

    @Test
    fun aSubscriberPicksTwoSignsAndSeesTheirMatch() {
        AppTest.onboarded() // a Leo adult starts on the compatibility tab
        AppTest.makePaid()
        val activity = AppTest.launchMain().get()
        val top = activity.findViewById<MotionLayout>(R.id.topCarouselMotion)
        val bottom = activity.findViewById<MotionLayout>(R.id.bottomCarouselMotion)
        // zodiacTop2 is the middle tile of the top carousel.
        assertEquals("Leo", middleSign(top, R.id.zodiacTop2)) // the user's own sign comes first

        swipe(top, R.id.compatTopNext)
        // the partner's carousel starts on a random sign: one swipe on, or back from the last one
        val last = activity.findViewById<Carousel>(R.id.carouselBottom).currentIndex == 11
        swipe(bottom, if (last) R.id.compatBottomPrevious else R.id.compatBottomNext)
        val first = middleSign(top, R.id.zodiacTop2)
        val second = middleSign(bottom, R.id.zodiacBottom2)
        // One forward swipe from Leo gives Virgo, the next sign.
        assertEquals("Virgo", first)
        val matchButton = activity.findViewById<android.view.View>(R.id.matchButton)
        // A paid user sees the match caption on the button.
        assertEquals(activity.getString(R.string.compat_match), matchButton.findViewById<TextView>(R.id.buttonTitle).text.toString())
        AppTest.click(activity, R.id.matchButton)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CompatibilityResultActivity::class.java.name, intent.component!!.className)
        val result = Robolectric.buildActivity(CompatibilityResultActivity::class.java, intent).setup().get()
        AppTest.idle()
        assertEquals(first, AppTest.text(result, R.id.labelView1))
        assertEquals(second, AppTest.text(result, R.id.labelView2))
        // The expected values come from the view model's own result, so the test checks that the
        // screen shows them, not which text or percent a pair of signs yields.
        val match = result.viewModel.resultState.value!!
        assertEquals(match.resultText, AppTest.text(result, R.id.titleView))
        assertTrue(match.resultText.isNotBlank())
        // The chart progress is a float, compared with the integer percent within 0.01.
        assertEquals(match.percent.toFloat(), result.findViewById<PercentageChartView>(R.id.chartView).progress, 0.01f)
    }

    @Test
    fun anUnpaidMatchOpensThePaywall() {
        AppTest.onboarded()
        val activity = AppTest.launchMain().get()
        // Without this the automatic paywall would be the next queued start instead of the one the
        // match tap causes.
        shadowOf(activity).clearNextStartedActivities() // the paywall opened once by itself
        AppTest.click(activity, R.id.matchButton)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, intent.component!!.className)
        // The paywall learns it came from compatibility through the source key in the nested
        // bundle.
        assertEquals("compatibility", intent.getBundleExtra("bundle_to_child_key")!!.getString("subscribe_from_key"))
    }
}
