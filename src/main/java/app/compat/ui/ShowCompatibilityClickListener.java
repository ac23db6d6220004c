/*
 * Click handler for the show-compatibility button. Subscribers go to the result screen with both
 * carousel indices; everyone else goes to the subscription screen tagged with where they came
 * from. In both cases the click is logged along with the destination chosen.
 */
package app.compat.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import com.tl.astrology.ui.main.compatibility.CompatibilityFragment;

import kotlin.Pair;

/** Opens the result for subscribers, the subscribe screen otherwise, and logs the click. */
public final class ShowCompatibilityClickListener implements View.OnClickListener {
    public final CompatibilityFragment fragment;

    public ShowCompatibilityClickListener(CompatibilityFragment compatibilityFragment) {
        this.fragment = compatibilityFragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        CompatibilityFragment compatibilityFragment = this.fragment;
        if (compatibilityFragment.compatibilityRepo.isSubscribed()) {
            // sign_id1 carries the top carousel index and sign_id2 the bottom one; both are
            // carousel positions, not sign objects.
            Bundle bundleOf = BundleKt.bundleOf(new Pair<>("sign_id1", compatibilityFragment.selectedTopIndex), new Pair<>("sign_id2", compatibilityFragment.selectedBottomIndex));
            compatibilityFragment.getHostActivity().showCompatibilityResult(bundleOf);
            str = "CompatibilityResult";
        } else {
            Bundle bundleOf2 = BundleKt.bundleOf(new Pair<>("subscribe_from_key", "compatibility"));
            compatibilityFragment.getHostActivity().openSubscription(bundleOf2);
            str = "Subscribe";
        }
        // str names the branch taken, either CompatibilityResult or Subscribe, and is passed to
        // NextStepWriter for the event's properties.
        compatibilityFragment.amplitudeHelper.logEventWithProperties("show_compatibility_button_click", new NextStepWriter(str));
    }
}
