package app.compat.ui;

import app.remoteconfig.SignInfo;
import app.remoteconfig.ZodiacUtils;
import app.databinding.CompatibilityCarouselBinding;

import com.tl.astrology.ui.main.compatibilityx.CompatibilityFragmentX;

/** Jumps the top carousel to the user's sign; retries shortly while the view is not ready. */
public final class ScrollTopCarouselTask implements Runnable {
    public final CompatibilityFragmentX fragment;

    public ScrollTopCarouselTask(CompatibilityFragmentX compatibilityFragmentX) {
        this.fragment = compatibilityFragmentX;
    }

    @Override
    public final void run() {
        CompatibilityFragmentX compatibilityFragmentX = this.fragment;
        try {
            ZodiacUtils zodiacUtils = compatibilityFragmentX.zodiacUtils;
            // indexOf gives -1 when the user sign is not in signs, and that value goes to the
            // carousel unchanged.
            compatibilityFragmentX.selectedTopIndex = zodiacUtils.signs.indexOf((SignInfo) compatibilityFragmentX.userSign.getValue());
            CompatibilityCarouselBinding compatibilityCarouselBinding = compatibilityFragmentX.binding;
            compatibilityCarouselBinding.carousel2.jumpToIndex(compatibilityFragmentX.selectedTopIndex);
            // Runs only after the jump succeeds, so the enter transition waits until the carousel
            // is placed.
            compatibilityFragmentX.startPostponedEnterTransition();
            t.a.a.e("FUCKING CAROUSEL jumoToIndex for TOP Carousel");
        } catch (Exception unused) {
            // Any exception reschedules topScrollTask after 20 ms, with no retry limit.
            compatibilityFragmentX.handler.postDelayed(compatibilityFragmentX.topScrollTask, 20L);
        }
    }
}
