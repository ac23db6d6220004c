// Stand-in for the SuperAwesome SDK: video ads, by placement id.
package tv.superawesome.sdk.publisher;

import android.content.Context;

public final class SAVideoAd {
    private static final SAPlacements PLACEMENTS = new SAPlacements();
    /**
     * The close settings are only stored here, whereas in the SDK they change how the video player
     * closes.
     */
    private static boolean closeAtEnd = true;
    private static boolean closeButton;
    private static boolean closeButtonWarning;

    private SAVideoAd() {
    }

    public static void enableTestMode() {
        PLACEMENTS.testMode = true;
    }

    public static void setListener(SAInterface listener) {
        PLACEMENTS.listener = listener;
    }

    public static void disableCloseAtEnd() {
        closeAtEnd = false;
    }

    public static void setCloseButton(boolean enabled) {
        closeButton = enabled;
    }

    public static void setCloseButtonWarning(boolean enabled) {
        closeButtonWarning = enabled;
    }

    public static void load(int placementId, Context context) {
        PLACEMENTS.load(placementId);
    }

    public static void play(int placementId, Context context) {
        PLACEMENTS.play(placementId);
    }

    public static boolean hasAdAvailable(int placementId) {
        return PLACEMENTS.hasAdAvailable(placementId);
    }
}
