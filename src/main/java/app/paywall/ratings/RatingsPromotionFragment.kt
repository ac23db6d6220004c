/*
 * Shows a carousel of user reviews that advances on a 4000 ms timer, plus close and continue
 * buttons. The fragment owns the main-thread handler and the auto-scroll task, and
 * PagerPageChangeListener reuses both to reset the timer. Scaling makes the centre page full
 * height and its neighbours shorter.
 */
package app.paywall.ratings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import app.analytics.factory.AnalyticsHelper
import app.base.BaseFragment
import astrology.daily.horoscope.databinding.FragmentRatingsPromotionBinding
import kotlin.math.abs

class RatingsPromotionFragment : BaseFragment() {

    lateinit var binding: FragmentRatingsPromotionBinding
    lateinit var feedbacksHelper: FeedbackTexts
    lateinit var amplitudeHelper: AnalyticsHelper

    /**
     * Bound to the main looper so the posted task can touch the pager's views.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * One shared instance, so removeCallbacks in the page listener cancels exactly what was
     * posted.
     */
    val autoScrollTask = AutoAdvanceRunnable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRatingsPromotionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.apply {
            adapter = FeedbackPagerAdapter(feedbacksHelper.feedbacks)

            // With clipping off and 3 offscreen pages kept, neighbouring cards stay drawn beside
            // the current one.
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = 3

            val compositePageTransformer = CompositePageTransformer()
            compositePageTransformer.addTransformer(
                MarginPageTransformer((34))
            )
            // Height scale is 0.65 + 0.35 × (1 − |position|): 1.0 at the centre, 0.825 at ±0.5 and
            // 0.65 at ±1.
            compositePageTransformer.addTransformer { page, position ->
                val r = 1 - abs(position)
                page.scaleY = 0.65f + r * (0.35f)
            }

            setPageTransformer(compositePageTransformer)

            // Restart the auto-advance timer whenever a page is selected
            registerOnPageChangeCallback(PagerPageChangeListener(this@RatingsPromotionFragment))

            // Start first cycle
            this@RatingsPromotionFragment.handler.postDelayed(autoScrollTask, 4000)

            // Starts on the third item, which leaves two earlier pages to swipe back to.
            currentItem = 2
        }
        binding.close.setOnClickListener(RatingsCloseClickListener(this))
        binding.continueButton.setOnClickListener(RatingsContinueClickListener(this))
    }
}
