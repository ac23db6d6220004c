package app.startup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.android.gms.tasks.OnFailureListener;

import t.a.a;

public final class FailureLogListener implements OnFailureListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final FailureLogListener INSTANCE = new FailureLogListener();

    @Override
    public final void onFailure(Exception exception) {
        a.a("failure " + exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
