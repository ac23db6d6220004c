// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.android:facebook-core, not served
// here): events and user properties are logged under the tag "AppEventsLogger", nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        // Only writes to logcat; the Facebook SDK queues the event and sends it to its servers.
        Log.i(TAG, "logEvent " + eventName + " " + parameters);
    }

    /** The callback (a GraphRequest.Callback in the SDK) is not called: no request is made. */
    public static void updateUserProperties(Bundle userProperties, Object callback) {
        Log.i(TAG, "updateUserProperties " + userProperties);
    }
}
