// Stand-in for the AdColony SDK: the events of an interstitial request (d filled, c not filled, b
// expiring, a closed).
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public void a(AdColonyInterstitial ad) {
    }

    public void b(AdColonyInterstitial ad) {
    }

    public void c(AdColonyZone zone) {
    }

    public abstract void d(AdColonyInterstitial ad);
}
