/*
 * Runnable for the fragment's handler that picks a random index over the zodiac list and jumps the
 * bottom carousel, carousel1, to it. Any exception, such as a binding that is not set yet, makes
 * it post the fragment's bottomScrollTask again after 20 ms, so it keeps retrying until a jump
 * succeeds.
 */
package app.compat.ui;

import app.databinding.CompatibilityCarouselBinding;

import com.tl.astrology.ui.main.compatibility.CompatibilityFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import timber.log.Timber;

/** Jumps the bottom carousel to a random sign; retries shortly while the view is not ready. */
public final class ScrollBottomCarouselTask implements Runnable {
    public final CompatibilityFragment fragment;

    public ScrollBottomCarouselTask(CompatibilityFragment compatibilityFragment) {
        this.fragment = compatibilityFragment;
    }

    @Override
    public final void run() {
        CompatibilityFragment compatibilityFragment = this.fragment;
        try {
            // The index is stored before the jump, so a failed attempt leaves a chosen index that
            // the next retry replaces with a new random one.
            compatibilityFragment.selectedBottomIndex = RangesKt.random(CollectionsKt.getIndices((List) compatibilityFragment.zodiacList.getValue()), Random.Default);
            CompatibilityCarouselBinding compatibilityCarouselBinding = compatibilityFragment.binding;
            compatibilityCarouselBinding.carousel1.jumpToIndex(compatibilityFragment.selectedBottomIndex);
            Timber.i("FUCKING CAROUSEL jumoToIndex for BOTTOM Carousel");
        } catch (Exception unused) {
            compatibilityFragment.handler.postDelayed(compatibilityFragment.bottomScrollTask, 20L);
        }
    }
}
