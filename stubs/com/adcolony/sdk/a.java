// Stand-in for the AdColony SDK's interstitial request task; no ad server is reached, so the zone is
// reported not filled.
package com.adcolony.sdk;

public final class a implements Runnable {
    private final AdColonyInterstitialListener listener;
    private final String zoneId;

    public a(AdColonyInterstitialListener listener, String zoneId) {
        this.listener = listener;
        this.zoneId = zoneId;
    }

    @Override
    public void run() {
        AdColony.d(listener, zoneId);
    }
}
