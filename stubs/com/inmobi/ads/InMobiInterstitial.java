// Stand-in for the InMobi SDK: a full-screen ad of a placement; its requests end in no fill, reported
// on the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final InMobiAdRequestStatus NO_FILL =
            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL);

    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready;
    private final PreloadManager preloadManager = new PreloadManager(
            () -> report(true), () -> report(false));

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        report(false);
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows a loaded ad; with none the listener hears that display failed. */
    public void show() {
        if (listener == null) return;
        // Loads never succeed here, so ready stays false and show always reports display failure,
        // where the real interstitial shows a loaded ad.
        if (!ready) {
            MAIN.post(() -> listener.onAdDisplayFailed(this));
            return;
        }
        ready = false;
        MAIN.post(() -> listener.onAdDismissed(this));
    }

    private void report(boolean fetch) {
        ready = false;
        if (listener == null) return;
        MAIN.post(() -> {
            if (fetch) listener.onAdFetchFailed(this, NO_FILL);
            else listener.onAdLoadFailed(this, NO_FILL);
        });
    }
}
