// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served here): the push token is
// logged under the tag "Adjust"; with no Adjust server there is no Adjust device id (adid) yet.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

public final class Adjust {
    private static final String TAG = "Adjust";

    private Adjust() {
    }

    /** The id Adjust's server assigns to the device; null until it has answered, and here it never does. */
    public static String getAdid() {
        return null;
    }

    public static void setPushToken(String token, Context context) {
        Log.i(TAG, "setPushToken " + token);
    }
}
