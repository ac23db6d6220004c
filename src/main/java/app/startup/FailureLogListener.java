/*
 * Shared failure listener for tasks. It logs the exception at debug level through Timber and
 * records it as a non-fatal in Firebase Crashlytics.
 */
package app.startup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public final class FailureLogListener implements OnFailureListener {
    public static final FailureLogListener INSTANCE = new FailureLogListener();

    @Override
    public final void onFailure(Exception exception) {
        Timber.d("failure " + exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
