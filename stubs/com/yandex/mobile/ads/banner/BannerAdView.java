// Stand-in for the Yandex Mobile Ads SDK: a banner view of a block; its loads end in no fill.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.NoFill;

public class BannerAdView extends RelativeLayout {
    private String blockId;
    private AdSize requestedSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    /**
     * The size is stored but never applied, unlike the real SDK's banner, which lays itself out at
     * it.
     */
    public void setAdSize(AdSize size) {
        requestedSize = size;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        BannerAdEventListener target = listener;
        if (target != null) NoFill.report(target::onAdFailedToLoad);
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
