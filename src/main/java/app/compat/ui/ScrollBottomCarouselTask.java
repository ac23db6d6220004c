package app.compat.ui;

import app.databinding.CompatibilityCarouselBinding;

import com.tl.astrology.ui.main.compatibilityx.CompatibilityFragmentX;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

/** Jumps the bottom carousel to a random sign; retries shortly while the view is not ready. */
public final class ScrollBottomCarouselTask implements Runnable {
    public final CompatibilityFragmentX fragment;

    public ScrollBottomCarouselTask(CompatibilityFragmentX compatibilityFragmentX) {
        this.fragment = compatibilityFragmentX;
    }

    @Override
    public final void run() {
        CompatibilityFragmentX compatibilityFragmentX = this.fragment;
        try {
            // Picks a random valid index of zodiacList. An empty or unset list throws, which lands
            // in the retry below.
            compatibilityFragmentX.selectedBottomIndex = RangesKt.random(CollectionsKt.getIndices((List) compatibilityFragmentX.zodiacList.getValue()), Random.Default);
            CompatibilityCarouselBinding compatibilityCarouselBinding = compatibilityFragmentX.binding;
            compatibilityCarouselBinding.carousel1.jumpToIndex(compatibilityFragmentX.selectedBottomIndex);
            t.a.a.e("FUCKING CAROUSEL jumoToIndex for BOTTOM Carousel");
        } catch (Exception unused) {
            // Retries every 20 ms with no limit until the list and binding are ready. Each retry
            // draws a new random index.
            compatibilityFragmentX.handler.postDelayed(compatibilityFragmentX.bottomScrollTask, 20L);
        }
    }
}
