/*
 * Keeps the ratings pager's auto-scroll delay measured from the most recent page change, so manual
 * swipes postpone the next automatic move by 4000 ms.
 */
package app.paywall.ratings

import androidx.viewpager2.widget.ViewPager2

class PagerPageChangeListener(private val fragment: RatingsPromotionFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Restart the auto-advance timer on every page change
        fragment.handler.removeCallbacks(fragment.autoScrollTask)
        fragment.handler.postDelayed(fragment.autoScrollTask, 4000)
    }
}
