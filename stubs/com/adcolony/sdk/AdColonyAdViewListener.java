// Stand-in for the AdColony SDK: the events of a banner request (e filled, f not filled, c clicked).
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public void a(AdColonyAdView ad) {
    }

    public void b(AdColonyAdView ad) {
    }

    public void c(AdColonyAdView ad) {
    }

    public void d(AdColonyAdView ad) {
    }

    public abstract void e(AdColonyAdView ad);

    public void f(AdColonyZone zone) {
    }
}
