// Stand-in for the SuperAwesome SDK: interstitials, by placement id.
package tv.superawesome.sdk.publisher;

import android.content.Context;

public final class SAInterstitialAd {
    private static final SAPlacements PLACEMENTS = new SAPlacements();

    private SAInterstitialAd() {
    }

    public static void enableTestMode() {
        PLACEMENTS.testMode = true;
    }

    public static void setListener(SAInterface listener) {
        PLACEMENTS.listener = listener;
    }

    public static void load(int placementId, Context context) {
        PLACEMENTS.load(placementId);
    }

    /**
     * The context is ignored here, unlike the real SDK, which opens the ad's activity from it.
     */
    public static void play(int placementId, Context context) {
        PLACEMENTS.play(placementId);
    }

    public static boolean hasAdAvailable(int placementId) {
        return PLACEMENTS.hasAdAvailable(placementId);
    }
}
