/*
 * Dialog button that asks for coarse location permission through the owner fragment's launcher and
 * registers a LocationPermissionCallback to receive the answer.
 */
package app.horoscope.ui.section.location;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionDialogListener implements DialogInterface.OnClickListener {
    public final FutureForecastFragment owner;

    public LocationPermissionDialogListener(FutureForecastFragment owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FutureForecastFragment this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LocationPermissionCallback callback = new LocationPermissionCallback(this$0);
        String permission = "android.permission.ACCESS_COARSE_LOCATION";
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback must be stored before launch so that the fragment holds it when the
        // permission result arrives; a second click replaces the earlier callback.
        this$0.permissionCallback = callback;
        this$0.permissionLauncher.launch(permission);
        // The foreground clear is scheduled right away, without waiting for the permission result.
        this$0.clearForegroundLater();
    }


}
