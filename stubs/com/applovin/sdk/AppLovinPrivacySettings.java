// Stand-in for the AppLovin SDK: the user's privacy choices, kept for the process.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;
    private static Boolean doNotSell;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }
}
