// Stand-in for the SuperAwesome SDK: SDK init.
package tv.superawesome.sdk.publisher;

import android.app.Application;

public final class AwesomeAds {
    private static boolean initialized;
    private static boolean loggingEnabled;

    private AwesomeAds() {
    }

    /**
     * The application is ignored here, unlike the real SDK, which uses it.
     */
    public static void init(Application application, boolean loggingEnabled) {
        initialized = true;
        AwesomeAds.loggingEnabled = loggingEnabled;
    }
}
