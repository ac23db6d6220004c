// Stand-in for the Yandex Mobile Ads SDK: an interstitial of a block; its loads end in no fill.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.NoFill;

public final class InterstitialAd {
    private String blockId;
    private InterstitialAdEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = false;
        InterstitialAdEventListener target = listener;
        if (target != null) NoFill.report(target::onAdFailedToLoad);
    }

    /**
     * Stays false here because no load succeeds, so show() never reaches the listener.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad; does nothing while none is loaded. */
    public void show() {
        InterstitialAdEventListener target = listener;
        if (!loaded || target == null) return;
        loaded = false;
        target.onAdShown();
        target.onAdDismissed();
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
