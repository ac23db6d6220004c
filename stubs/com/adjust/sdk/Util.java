// Stand-in for the Adjust SDK's Util lookups (com.adjust.sdk:adjust-android, not served here):
// hands on to play-services-ads-identifier; null when Google Play services do not answer.
package com.adjust.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class Util {
    private Util() {
    }

    public static String getPlayAdId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            return null;
        }
    }

    public static Boolean isPlayTrackingEnabled(Context context) {
        try {
            return !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled();
        } catch (Exception e) {
            return null;
        }
    }
}
