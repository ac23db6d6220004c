// Stand-in for the SuperAwesome SDK's ad state of the full-screen formats: no ad server is reached, so
// a load ends in adEmpty (no fill), reported on the main thread.
package tv.superawesome.sdk.publisher;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

final class SAPlacements {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Set<Integer> available = new HashSet<>();
    SAInterface listener;
    boolean testMode;

    /**
     * Never fills and sends no request. The SDK asks its ad server, then reports adLoaded, adEmpty
     * or adFailedToLoad.
     */
    void load(int placementId) {
        available.remove(placementId);
        report(placementId, SAEvent.adEmpty);
    }

    boolean hasAdAvailable(int placementId) {
        return available.contains(placementId);
    }

    /** Plays a loaded ad; with none the listener hears adFailedToShow. */
    void play(int placementId) {
        if (!available.remove(placementId)) {
            report(placementId, SAEvent.adFailedToShow);
            return;
        }
        report(placementId, SAEvent.adShown);
        report(placementId, SAEvent.adEnded);
        report(placementId, SAEvent.adClosed);
    }

    private void report(int placementId, SAEvent event) {
        SAInterface target = listener;
        if (target != null) MAIN.post(() -> target.onEvent(placementId, event));
    }
}
