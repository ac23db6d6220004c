// Stand-in for the SuperAwesome SDK: a banner view; its loads end in adEmpty (no fill), reported on
// the main thread.
package tv.superawesome.sdk.publisher;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class SABannerAd extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SAInterface listener;
    private boolean testMode;
    private boolean available;

    public SABannerAd(Context context) {
        super(context);
    }

    public void setListener(SAInterface listener) {
        this.listener = listener;
    }

    public void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public void setColorTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void load(int placementId) {
        // Reports adEmpty without any request, whereas the SDK's banner first fetches an ad from
        // its server.
        available = false;
        report(placementId, SAEvent.adEmpty);
    }

    public boolean hasAdAvailable() {
        return available;
    }

    public void play(Context context) {
        if (!available) report(getId(), SAEvent.adFailedToShow);
    }

    public void close() {
        available = false;
        listener = null;
    }

    private void report(int placementId, SAEvent event) {
        SAInterface target = listener;
        if (target != null) MAIN.post(() -> target.onEvent(placementId, event));
    }
}
