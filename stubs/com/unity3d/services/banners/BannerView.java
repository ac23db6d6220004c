// Stand-in for the Unity Ads SDK: a banner view of a placement; its loads end in NO_FILL, reported
// on the main thread.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    /**
     * The size is kept but never applied, while the real SDK's banner lays itself out at this
     * size.
     */
    private final UnityBannerSize size;
    private IListener listener;

    public interface IListener {
        void onBannerLoaded(BannerView banner);

        void onBannerClick(BannerView banner);

        void onBannerFailedToLoad(BannerView banner, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView banner);
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        IListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onBannerFailedToLoad(this,
                    new BannerErrorInfo("No fill for placement " + placementId, BannerErrorCode.NO_FILL)));
        }
    }

    public void destroy() {
        listener = null;
    }
}
