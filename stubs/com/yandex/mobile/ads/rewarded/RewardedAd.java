// Stand-in for the Yandex Mobile Ads SDK: a rewarded ad of a block; its loads end in no fill.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.NoFill;

public final class RewardedAd {
    private String blockId;
    private RewardedAdEventListener listener;
    private boolean loaded;

    public RewardedAd(Context context) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = false;
        RewardedAdEventListener target = listener;
        if (target != null) NoFill.report(target::onAdFailedToLoad);
    }

    /**
     * Stays false here because no load succeeds, so show() never reaches the listener or grants a
     * reward.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad; does nothing while none is loaded. */
    public void show() {
        RewardedAdEventListener target = listener;
        if (!loaded || target == null) return;
        loaded = false;
        target.onAdShown();
        target.onRewarded(new Reward(1, "reward"));
        target.onAdDismissed();
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
