// Stand-in for the AdColony SDK: the events of an interstitial request.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public void onClosed(AdColonyInterstitial ad) {
    }

    public void onExpiring(AdColonyInterstitial ad) {
    }

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public abstract void onRequestFilled(AdColonyInterstitial ad);
}
