// Stand-in for the myTarget SDK: a rewarded ad of a slot; its loads end in no ad.
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.CustomParams;

public final class RewardedAd {
    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private RewardedAdListener listener;
    private boolean mediationEnabled = true;
    private String adSource;

    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);

        void onClick(RewardedAd ad);

        void onDismiss(RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);

        void onDisplay(RewardedAd ad);
    }

    public RewardedAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(RewardedAdListener listener) {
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
        RewardedAdListener target = listener;
        if (target != null) NoAd.report(() -> target.onNoAd(NoAd.REASON, this));
    }

    /** Shows a loaded ad; does nothing while none is loaded. */
    public void show(Context context) {
        RewardedAdListener target = listener;
        // adSource is only ever cleared, so show never runs its callbacks or gives a reward,
        // unlike the real ad after a successful load.
        if (adSource == null || target == null) return;
        adSource = null;
        target.onDisplay(this);
        target.onReward(new Reward("default"), this);
        target.onDismiss(this);
    }

    public void destroy() {
        listener = null;
        adSource = null;
    }
}
