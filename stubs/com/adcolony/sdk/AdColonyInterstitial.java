// Stand-in for the AdColony SDK: a filled interstitial (g zone id, e ad id, i expired, j shown).
package com.adcolony.sdk;

public final class AdColonyInterstitial {
    public final String g;
    public final String e;
    public boolean i;
    public boolean j;

    public AdColonyInterstitial(String zoneId, String id) {
        g = zoneId;
        e = id;
    }
}
