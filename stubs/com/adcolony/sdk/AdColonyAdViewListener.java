// Stand-in for the AdColony SDK: the events of a banner request.
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public void a(AdColonyAdView ad) {
    }

    public void b(AdColonyAdView ad) {
    }

    public void onClicked(AdColonyAdView ad) {
    }

    public void d(AdColonyAdView ad) {
    }

    public abstract void onRequestFilled(AdColonyAdView ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }
}
