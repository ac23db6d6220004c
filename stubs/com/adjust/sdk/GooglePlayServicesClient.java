// Stand-in for the Adjust SDK's Google Play Services lookup (com.adjust.sdk:adjust-android, not
// served here): hands on to play-services-ads-identifier's AdvertisingIdClient.
package com.adjust.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class GooglePlayServicesClient {
    private GooglePlayServicesClient() {
    }

    public static GooglePlayServicesInfo getGooglePlayServicesInfo(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return new GooglePlayServicesInfo(info.getId(), !info.isLimitAdTrackingEnabled());
    }
}
