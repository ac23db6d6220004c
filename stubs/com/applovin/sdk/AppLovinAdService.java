// Stand-in for the AppLovin SDK: ad requests. No ad server is reached: every request ends in no
// fill (204), reported on the main thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AppLovinAdService {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        noFill(listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        noFill(listener);
    }

    /** Reports no fill to the listener on the main thread. */
    public static void noFill(AppLovinAdLoadListener listener) {
        if (listener != null) MAIN.post(() -> listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL));
    }
}
