/*
 * Sends every checked-state change of its compound button to collectInterests on the interests
 * fragment it keeps from construction.
 */
package app.intro.interests;

import android.widget.CompoundButton;

import com.tl.astrology.ui.intro.interests.IntroInterestsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InterestsCheckedListener5 implements CompoundButton.OnCheckedChangeListener {
    public final IntroInterestsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        IntroInterestsFragment introInterestsFragment = fragment;
        int i = IntroInterestsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(introInterestsFragment, "this$0");
        // The same call runs on both checking and unchecking; the changed button and its value are
        // dropped.
        introInterestsFragment.collectInterests();
    }

    public InterestsCheckedListener5(IntroInterestsFragment introInterestsFragment) {
        this.fragment = introInterestsFragment;
    }
}
