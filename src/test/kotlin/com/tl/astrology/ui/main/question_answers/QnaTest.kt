/*
 * Covers the question and answer section shown to young users: a list of questions, a question's
 * list of days, and the article reader for a day. Every test stores a 2012 birthday after
 * onboarding so the main screen opens on this section. The helpers treat the newest shown
 * fragment's root view as the current list and tap rows by adapter position, returning any
 * activity the tap started. Paywall starts are told apart by their target class and the source key
 * in the nested bundle.
 */
package com.tl.astrology.ui.main.question_answers

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import astrology.daily.horoscope.AppTest
import astrology.daily.horoscope.R
import com.tl.astrology.ui.feedback.FeedbackView
import com.tl.astrology.ui.main.question_answers.daily_article.DailyArticleActivity
import com.tl.astrology.ui.main.question_answers.daily_articles_list.DailyArticlesFragment
import com.tl.astrology.ui.subscribe.SubscribeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.GregorianCalendar

/** The Q&A tab (shown to users aged 18 or less): questions, a question's days, the reader. */
@RunWith(RobolectricTestRunner::class)
class QnaTest {
    @Before
    fun aTeenager() {
        AppTest.onboarded()
        // Month 3 is April, since Calendar months count from zero.
        AppTest.userPrefs.edit().putLong("birthday", GregorianCalendar(2012, 3, 1).timeInMillis).commit()
    }

    /**
     * The newest shown fragment's root view must be the RecyclerView; the cast fails otherwise.
     */
    private fun list(activity: FragmentActivity): RecyclerView =
        AppTest.shownFragments(activity).last().requireView() as RecyclerView

    /** Taps row [position] of the list shown now and returns the activity it started, if any. */
    private fun tap(activity: FragmentActivity, position: Int): Intent? {
        val list = list(activity)
        // Scrolling first makes the row bound, since findViewHolderForAdapterPosition returns null
        // for a row that is not laid out.
        list.scrollToPosition(position)
        AppTest.idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppTest.idle()
        // Null when the tap changed screens inside the activity or showed a dialog instead of
        // starting an activity.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The paywall's source when the intent targets SubscribeActivity, null for any other target; a
     * null intent fails the test.
     */
    private fun paywallFrom(intent: Intent?) = intent!!.takeIf { it.component!!.className == SubscribeActivity::class.java.name }
        ?.getBundleExtra("bundle_to_child_key")?.getString("subscribe_from_key")

    @Test
    fun aFreeQuestionsFirstDayOpensInTheReader() {
        val activity = AppTest.launchMain().get()
        shadowOf(activity).clearNextStartedActivities()
        // Twelve questions, of which the first is free.
        assertEquals(12, list(activity).adapter!!.itemCount)
        // The free question opens its days inside the activity, so nothing is started.
        assertNull(tap(activity, 0))
        assertNotNull(AppTest.shown<DailyArticlesFragment>(activity))
        assertEquals("How to improve your relationship?", AppTest.text(activity, R.id.vToolbarTitle))
        // Seven days are listed for this question.
        assertEquals(7, list(activity).adapter!!.itemCount)

        val intent = tap(activity, 0)!!
        // The reader gets the question id as a text slug.
        assertEquals("improve-existing-relationship", intent.getStringExtra("question_id"))
        val reader = Robolectric.buildActivity(DailyArticleActivity::class.java, intent).setup().get()
        AppTest.idle()
        assertEquals("Day 1", AppTest.text(reader, R.id.vToolbarTitle))
        val chapters = reader.findViewById<RecyclerView>(R.id.list)
        assertEquals(3, chapters.adapter!!.itemCount) // two chapters, then the feedback widget
        val first = chapters.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Day 1: Listen first", first.findViewById<TextView>(R.id.vHeadline).text.toString())
        chapters.scrollToPosition(2)
        AppTest.idle()
        assertTrue(chapters.findViewHolderForAdapterPosition(2)!!.itemView is FeedbackView)
        // A 5000-pixel scroll carries the list past its last row, which is what triggers the
        // end-of-article logging checked next.
        chapters.smoothScrollBy(0, 5000)
        AppTest.idle()
        assertTrue(reader.viewModel.loaded) // the end-of-article event was logged

        // Back returns from the days list to the twelve questions.
        AppTest.click(activity, R.id.vBackArrow)
        assertEquals(12, list(activity).adapter!!.itemCount)
    }

    @Test
    fun laterDaysAndOtherQuestionsNeedASubscriptionAndUnwrittenDaysAreNotAvailable() {
        val activity = AppTest.launchMain().get()
        shadowOf(activity).clearNextStartedActivities()
        // Row 2 of the question list is paid; row 0 then opens the free question's days, where row
        // 0 is day one and row 1, day two, is paid.
        assertEquals("questions_and_answers", paywallFrom(tap(activity, 2)))
        assertNull(tap(activity, 0))
        // Day one starts the reader with article_id 0, the row's position.
        assertEquals(0, tap(activity, 0)!!.getIntExtra("article_id", -1))
        assertEquals("questions_and_answers", paywallFrom(tap(activity, 1)))

        // Paid mid-test: access is checked at tap time, so the same list now opens day three with
        // article_id 2.
        AppTest.makePaid()
        assertEquals(2, tap(activity, 2)!!.getIntExtra("article_id", -1))
        // Row 3 has no article yet; it starts nothing and shows a dialog with the not-available
        // message.
        assertNull(tap(activity, 3))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.article_does_not_available_yet),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
