// Stand-in for the AdColony SDK: a zone (its id, b() plays per reward, e the plays left before the
// next reward, f rewarded).
package com.adcolony.sdk;

public final class AdColonyZone {
    private final String id;
    private int playsPerReward = 1;
    public int e;
    public boolean f;

    public AdColonyZone(String id) {
        this.id = id;
    }

    public String getZoneID() {
        return id;
    }

    public int b() {
        return playsPerReward;
    }
}
