/*
 * Opens the sign info activity directly with sign id 9 and checks each detail it fills, then the
 * close button. The sign number shown is one more than the id, so id 9 shows "10" for Capricorn.
 * The colour names and colour icons agree: two names, two icon views.
 */
package com.tl.astrology.ui.main.horoscope_section

import android.content.Intent
import android.widget.LinearLayout
import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.R
import com.tl.astrology.ui.main.horoscope_section.signinfo.SignInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sign info screen for a sign id shows the sign's details and characteristic. */
@RunWith(RobolectricTestRunner::class)
class SignInfoTest {
    @Test
    fun theSignInfoScreenShowsTheDetailsAndCharacteristicOfTheSign() {
        // The id goes in the signId extra, the same key the horoscopes tab passes.
        val intent = Intent(RuntimeEnvironment.getApplication(), SignInfoActivity::class.java).putExtra("signId", 9)
        val controller = Robolectric.buildActivity(SignInfoActivity::class.java, intent).setup()
        AppTest.idle()
        val activity = controller.get()
        assertEquals("Capricorn", AppTest.text(activity, R.id.signName))
        assertEquals("10", AppTest.text(activity, R.id.signNumber))
        assertEquals("Saturn", AppTest.text(activity, R.id.ruler))
        assertEquals("Brown, Black", AppTest.text(activity, R.id.colorNames))
        // One icon view per listed colour.
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.colorIcons).childCount)
        assertEquals("Saturday", AppTest.text(activity, R.id.luckyDays))
        assertEquals("Earth", AppTest.text(activity, R.id.element))
        assertEquals("Cardinal", AppTest.text(activity, R.id.quality))
        // Only the opening of the characteristic text is pinned.
        assertTrue(AppTest.text(activity, R.id.characteristic).startsWith("Capricorn is a earth sign"))

        AppTest.click(activity, R.id.close)
        // Close finishes the activity rather than navigating elsewhere.
        assertTrue(activity.isFinishing)
    }
}
