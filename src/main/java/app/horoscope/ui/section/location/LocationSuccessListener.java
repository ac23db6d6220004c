/*
 * Success handler for a location request that logs the result and loads transit data for the owner
 * fragment, using the device coordinates when a location is present.
 */
package app.horoscope.ui.section.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class LocationSuccessListener implements OnSuccessListener {
    public final FutureForecastFragment owner;

    public LocationSuccessListener(FutureForecastFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        FutureForecastFragment this$0 = owner;

        Location location = (Location) result;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        String message = "FUTURE TRANSIT:  getLocation onSuccess location = " + location;
        Timber.i(message);

        // A successful task can still deliver a null Location, and the cast accepts null, so that
        // case is logged and then loaded with the fixed coordinates below.
        if (location != null) {

            String coordinates = "FUTURE TRANSIT:  getLocation onSuccess latitude = " + location.getLatitude() + "; longitude = " + location.getLongitude();
            Timber.i(coordinates);

            this$0.loadTransitData(location.getLatitude(), location.getLongitude());
        } else {

            // Fallback coordinates when no device location is available
            this$0.loadTransitData(40.73061d, -73.935242d);
        }
    }
}
