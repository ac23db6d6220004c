// Stand-in for the Yandex Mobile Ads SDK: SDK init, consent and logging; init completes on the main
// thread.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String VERSION = "4.4.0";

    private static volatile boolean initialized;
    private static Boolean userConsent;
    private static boolean logging;

    private MobileAds() {
    }

    /**
     * Returns a fixed string here, not the version of any linked SDK.
     */
    public static String getLibraryVersion() {
        return VERSION;
    }

    /**
     * Consent and logging are only stored, and nothing in this stub applies them.
     */
    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }

    public static void initialize(Context context, InitializationListener listener) {
        initialized = true;
        if (listener != null) MAIN.post(listener::onInitializationCompleted);
    }
}
