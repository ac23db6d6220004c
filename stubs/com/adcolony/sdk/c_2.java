// Stand-in for the AdColony SDK's banner request task; no ad server is reached, so the zone is
// reported not filled.
package com.adcolony.sdk;

public final class c_2 implements Runnable {
    private final AdColonyAdViewListener listener;
    private final String zoneId;
    private final AdColonyAdSize size;

    public c_2(AdColonyAdViewListener listener, String zoneId, AdColonyAdSize size) {
        this.listener = listener;
        this.zoneId = zoneId;
        this.size = size;
    }

    @Override
    public void run() {
        AdColony.c(listener, zoneId);
    }
}
