// Stand-in for the AdColony SDK: the reward of a rewarded zone's ad.
package com.adcolony.sdk;

public final class AdColonyReward {
    private final String zoneId;
    private final boolean success;

    public AdColonyReward(String zoneId, boolean success) {
        this.zoneId = zoneId;
        this.success = success;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean success() {
        return success;
    }
}
