// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here):
// recorded exceptions are logged under the tag "FirebaseCrashlytics", nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // Only logs; Crashlytics saves it as a non-fatal report for upload.
        Log.w(TAG, "recordException", throwable);
    }
}
