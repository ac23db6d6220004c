// Stand-in for the Google Mobile Ads SDK: the events of an ad load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
