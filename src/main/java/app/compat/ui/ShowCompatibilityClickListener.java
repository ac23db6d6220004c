package app.compat.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import com.tl.astrology.ui.main.compatibilityx.CompatibilityFragmentX;

import kotlin.Pair;

/** Opens the result for subscribers, the subscribe screen otherwise, and logs the click. */
public final class ShowCompatibilityClickListener implements View.OnClickListener {
    public final CompatibilityFragmentX fragment;

    public ShowCompatibilityClickListener(CompatibilityFragmentX compatibilityFragmentX) {
        this.fragment = compatibilityFragmentX;
    }

    @Override
    public final void onClick(View view) {
        String str;
        CompatibilityFragmentX compatibilityFragmentX = this.fragment;
        if (compatibilityFragmentX.compatibilityRepo.isSubscribed()) {
            // Both indices are read at click time, so they hold whatever the carousel tasks last
            // stored.
            Bundle bundleOf = BundleKt.bundleOf(new Pair<>("sign_id1", compatibilityFragmentX.selectedTopIndex), new Pair<>("sign_id2", compatibilityFragmentX.selectedBottomIndex));
            compatibilityFragmentX.getHostActivity().showCompatibilityResult(bundleOf);
            str = "CompatibilityResult";
        } else {
            Bundle bundleOf2 = BundleKt.bundleOf(new Pair<>("subscribe_from_key", "compatibility"));
            compatibilityFragmentX.getHostActivity().openSubscription(bundleOf2);
            str = "Subscribe";
        }
        // Logged on both paths. The property carries the name of the screen that was opened,
        // either CompatibilityResult or Subscribe.
        compatibilityFragmentX.amplitudeHelper.logEventWithProperties("show_compatibility_button_click", new NextStepWriter(str));
    }
}
