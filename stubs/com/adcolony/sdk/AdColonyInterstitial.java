// Stand-in for the AdColony SDK: a filled interstitial (its zone id, e ad id, i expired, j shown).
package com.adcolony.sdk;

public final class AdColonyInterstitial {
    private final String zoneId;
    public final String e;
    public boolean i;
    public boolean j;

    public AdColonyInterstitial(String zoneId, String id) {
        this.zoneId = zoneId;
        e = id;
    }

    public String getZoneID() {
        return zoneId;
    }
}
