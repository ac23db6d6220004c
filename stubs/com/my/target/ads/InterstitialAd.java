// Stand-in for the myTarget SDK: an interstitial of a slot; its loads end in no ad.
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.CustomParams;

public final class InterstitialAd {
    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private InterstitialAdListener listener;
    private boolean mediationEnabled = true;
    private String adSource;

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);
    }

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setMediationEnabled(boolean enabled) {
        mediationEnabled = enabled;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    /** The network the loaded ad came from; null while none is loaded. */
    public String getAdSource() {
        return adSource;
    }

    public void load() {
        adSource = null;
        InterstitialAdListener target = listener;
        if (target != null) NoAd.report(() -> target.onNoAd(NoAd.REASON, this));
    }

    /** Shows a loaded ad; does nothing while none is loaded. */
    public void show(Context context) {
        InterstitialAdListener target = listener;
        // adSource is only ever cleared, so show never displays an ad here, unlike the real one
        // after a successful load.
        if (adSource == null || target == null) return;
        adSource = null;
        target.onDisplay(this);
        target.onDismiss(this);
    }

    public void destroy() {
        listener = null;
        adSource = null;
    }
}
