// Stand-in for the Audience Network SDK: a banner view; its loads end in no fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Always ends in no fill and never sets loaded, unlike the Audience Network SDK, which
     * requests a banner from its server and can call onAdLoaded.
     */
    public void loadAd(AdViewLoadConfig config) {
        loaded = false;
        NoFill.report(this, config.listener);
    }

    public boolean isAdInvalidated() {
        return !loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
