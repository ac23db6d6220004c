/*
 * Opens a new subscribe bottom sheet on each click, attached with no tag to the subscribe
 * fragment's child fragment manager, so the sheet's lifecycle follows that fragment.
 */
package app.paywall;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final SubscribeFragment fragment;

    public ShowDialogClickListener(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        new SubscribeBottomSheet().show(fragment.getChildFragmentManager(), null);
    }
}
