/*
 * Moves the ratings promotion view pager forward by one page each time it runs, reaching the pager
 * through the fragment's binding.
 */
package app.paywall.ratings;

import androidx.viewpager2.widget.ViewPager2;

import astrology.daily.horoscope.databinding.FragmentRatingsPromotionBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AutoAdvanceRunnable implements Runnable {

    public final RatingsPromotionFragment fragment;

    public AutoAdvanceRunnable(RatingsPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RatingsPromotionFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentRatingsPromotionBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager2 pager = binding.viewPager;
        // ViewPager2 clamps an index past the last page to the last page, so on the final page
        // this call leaves the pager where it is; the change is smooth-scrolled.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }
}
