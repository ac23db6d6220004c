/*
 * Runnable that moves the top carousel, carousel2, to the position of the user's sign in
 * zodiacUtils.signs and then resumes the fragment's postponed enter transition. If any step
 * throws, it posts the fragment's topScrollTask again after 20 ms and tries once more.
 */
package app.compat.ui;

import app.remoteconfig.SignInfo;
import app.remoteconfig.ZodiacUtils;
import app.databinding.CompatibilityCarouselBinding;

import com.tl.astrology.ui.main.compatibility.CompatibilityFragment;
import timber.log.Timber;

/** Jumps the top carousel to the user's sign; retries shortly while the view is not ready. */
public final class ScrollTopCarouselTask implements Runnable {
    public final CompatibilityFragment fragment;

    public ScrollTopCarouselTask(CompatibilityFragment compatibilityFragment) {
        this.fragment = compatibilityFragment;
    }

    @Override
    public final void run() {
        CompatibilityFragment compatibilityFragment = this.fragment;
        try {
            ZodiacUtils zodiacUtils = compatibilityFragment.zodiacUtils;
            // indexOf matches with equals and returns -1 when the user's sign is not in the list.
            compatibilityFragment.selectedTopIndex = zodiacUtils.signs.indexOf((SignInfo) compatibilityFragment.userSign.getValue());
            CompatibilityCarouselBinding compatibilityCarouselBinding = compatibilityFragment.binding;
            compatibilityCarouselBinding.carousel2.jumpToIndex(compatibilityFragment.selectedTopIndex);
            // This runs only after a successful jump, so the screen's entry transition waits until
            // the carousel is on the right sign.
            compatibilityFragment.startPostponedEnterTransition();
            Timber.i("FUCKING CAROUSEL jumoToIndex for TOP Carousel");
        } catch (Exception unused) {
            compatibilityFragment.handler.postDelayed(compatibilityFragment.topScrollTask, 20L);
        }
    }
}
