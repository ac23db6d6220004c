// Stand-in for the Adjust SDK's GooglePlayServicesInfo (com.adjust.sdk:adjust-android, not served
// here): the advertising id and whether ad tracking is enabled (the inverse of limit-ad-tracking).
package com.adjust.sdk;

public final class GooglePlayServicesInfo {
    private final String gpsAdid;
    private final Boolean trackingEnabled;

    public GooglePlayServicesInfo(String gpsAdid, Boolean trackingEnabled) {
        this.gpsAdid = gpsAdid;
        this.trackingEnabled = trackingEnabled;
    }

    public String getGpsAdid() {
        return gpsAdid;
    }

    public Boolean isTrackingEnabled() {
        return trackingEnabled;
    }
}
