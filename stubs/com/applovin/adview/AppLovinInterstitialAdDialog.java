// Stand-in for the AppLovin SDK: an interstitial shown for a loaded ad.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class AppLovinInterstitialAdDialog {
    private AppLovinAdClickListener adClickListener;
    private AppLovinAdDisplayListener adDisplayListener;

    AppLovinInterstitialAdDialog() {
    }

    public AppLovinAdClickListener getAdClickListener() {
        return adClickListener;
    }

    /**
     * This stub stores the click listener but never calls it, whereas AppLovin calls it when the
     * user taps the shown interstitial.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
        adClickListener = listener;
    }

    public AppLovinAdDisplayListener getAdDisplayListener() {
        return adDisplayListener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }

    /** Shows the ad: it is displayed and, having no content here, hidden again at once. */
    public void showAndRender(AppLovinAd ad) {
        if (ad == null) return;
        if (adDisplayListener != null) {
            adDisplayListener.adDisplayed(ad);
            adDisplayListener.adHidden(ad);
        }
    }
}
