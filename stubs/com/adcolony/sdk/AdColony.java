// Stand-in for the AdColony SDK's entry class: the request executor and the "request not filled"
// notices, delivered on the main thread.
package com.adcolony.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdColony {
    /** Runs ad requests off the caller's thread. */
    public static final ExecutorService a_4 = Executors.newSingleThreadExecutor();

    private AdColony() {
    }

    /** Tells a banner listener its zone was not filled. */
    public static void c(AdColonyAdViewListener listener, String zoneId) {
        if (listener != null) m1.h(() -> listener.onRequestNotFilled(zone(zoneId)));
    }

    /** Tells an interstitial listener its zone was not filled. */
    public static void d(AdColonyInterstitialListener listener, String zoneId) {
        if (listener != null) m1.h(() -> listener.onRequestNotFilled(zone(zoneId)));
    }

    private static AdColonyZone zone(String zoneId) {
        AdColonyZone known = r_2.q0().v.get(zoneId);
        return known != null ? known : new AdColonyZone(zoneId);
    }
}
