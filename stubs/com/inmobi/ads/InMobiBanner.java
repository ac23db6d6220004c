// Stand-in for the InMobi SDK: a banner view of a placement; its requests end in no fill, reported on
// the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends RelativeLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final InMobiAdRequestStatus NO_FILL =
            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL);

    private final long placementId;
    private BannerAdEventListener listener;
    private boolean autoRefresh = true;
    private AnimationType animationType = AnimationType.ROTATE_HORIZONTAL_AXIS;
    private final PreloadManager preloadManager = new PreloadManager(
            () -> report(true), () -> report(false));

    public enum AnimationType { ANIMATION_OFF, ROTATE_HORIZONTAL_AXIS, ANIMATION_ALPHA }

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    /**
     * Only stored: this banner never refreshes, unlike the real one, which reloads on its own
     * while enabled.
     */
    public void setEnableAutoRefresh(boolean enabled) {
        autoRefresh = enabled;
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        report(false);
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    public void destroy() {
        listener = null;
    }

    private void report(boolean fetch) {
        BannerAdEventListener target = listener;
        if (target == null) return;
        MAIN.post(() -> {
            if (fetch) target.onAdFetchFailed(this, NO_FILL);
            else target.onAdLoadFailed(this, NO_FILL);
        });
    }
}
