/*
 * Closes the subscribe bottom sheet it was built with by calling dismiss on that sheet when the
 * bound view is clicked.
 */
package app.paywall;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {

    public final SubscribeBottomSheet dialog;

    public DismissClickListener(SubscribeBottomSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialogFragment dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();

    }
}
