package app.horoscope.ui.section.location;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button that closes the dialog and loads transit data for fixed fallback coordinates. It
 * still schedules the foreground clear afterwards.
 */
public final class DefaultLocationDialogListener implements DialogInterface.OnClickListener {
    public final FutureForecastFragment owner;

    public DefaultLocationDialogListener(FutureForecastFragment owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FutureForecastFragment this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.dismiss();
        // Use fallback coordinates instead of the device location
        this$0.loadTransitData(40.73061d, -73.935242d);
        this$0.clearForegroundLater();
    }


}
