// Stand-in for the Audience Network SDK: a rewarded video; its loads end in no fill.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedVideoLoadAdConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoLoadAdConfigBuilder();
    }

    /**
     * Never sets loaded and always ends in no fill, so show always returns false; the Audience
     * Network SDK requests a video and calls onAdLoaded when filled.
     */
    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        loaded = false;
        NoFill.report(this, listener);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return !loaded;
    }

    /** Shows a loaded ad; false when there is none. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
        return true;
    }

    @Override
    public void destroy() {
        loaded = false;
        listener = null;
    }

    public static final class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class RewardedVideoLoadAdConfigBuilder {
        private RewardedVideoAdListener listener;

        public RewardedVideoLoadAdConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }
}
