/*
 * Failure handler for a location request that only writes the exception to the log through Timber
 * at info level. It keeps no state, so one shared instance can serve all requests.
 */
package app.horoscope.ui.section.location;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class LocationFailureListener implements OnFailureListener {
    public static final LocationFailureListener instance = new LocationFailureListener();

    @Override
    public final void onFailure(Exception exception) {

        Intrinsics.checkNotNullParameter(exception, "exception");

        String message = "FUTURE TRANSIT:  getLocation onFailure exception = " + exception;
        Timber.i(message);
    }
}
