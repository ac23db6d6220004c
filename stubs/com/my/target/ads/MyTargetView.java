// Stand-in for the myTarget SDK: a banner view of a slot; its loads end in no ad.
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.my.target.common.CustomParams;

public class MyTargetView extends FrameLayout {
    private final CustomParams customParams = new CustomParams();
    private int slotId;
    private AdSize adSize = AdSize.ADSIZE_320x50;
    private boolean refreshAd = true;
    private boolean mediationEnabled = true;
    private MyTargetViewListener listener;

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);
    }

    public static final class AdSize {
        public static final AdSize ADSIZE_320x50 = new AdSize(320, 50);
        public static final AdSize ADSIZE_300x250 = new AdSize(300, 250);
        public static final AdSize ADSIZE_728x90 = new AdSize(728, 90);

        private final int width;
        private final int height;

        private AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** The adaptive size for a width in dp: 90 dp high from 728 dp wide, else 50 dp. */
        public static AdSize getAdSizeForCurrentOrientation(int widthDp, Context context) {
            return new AdSize(widthDp, widthDp >= 728 ? 90 : 50);
        }
    }

    public MyTargetView(Context context) {
        super(context);
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Only stored: this view never reloads, whereas the real one refreshes its banner periodically
     * while enabled.
     */
    public void setRefreshAd(boolean refreshAd) {
        this.refreshAd = refreshAd;
    }

    public void setMediationEnabled(boolean enabled) {
        mediationEnabled = enabled;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void load() {
        MyTargetViewListener target = listener;
        if (target != null) NoAd.report(() -> target.onNoAd(NoAd.REASON, this));
    }

    public void destroy() {
        listener = null;
    }
}
