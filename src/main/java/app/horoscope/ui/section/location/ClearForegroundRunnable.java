/*
 * Runnable that removes any foreground drawable from the owner fragment's root view when it runs.
 */
package app.horoscope.ui.section.location;

import app.databinding.ScrollableListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ClearForegroundRunnable implements Runnable {
    public final FutureForecastFragment owner;

    public ClearForegroundRunnable(FutureForecastFragment owner) {

        this.owner = owner;
    }

    @Override
    public final void run() {
        FutureForecastFragment this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The binding is read when the runnable runs, not when it is created; if it is null at
        // that point, UninitializedPropertyAccessException is thrown.
        ScrollableListBinding binding = this$0.binding;
        if (binding != null) {
            binding.rootView.setForeground(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }


}
