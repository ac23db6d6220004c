// Stand-in for the myTarget SDK: the user's GDPR consent and CCPA choice, kept for the process.
package com.my.target.common;

public final class MyTargetPrivacy {
    private static Boolean userConsent;
    private static Boolean ccpaUserConsent;

    private MyTargetPrivacy() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void setCcpaUserConsent(boolean consent) {
        ccpaUserConsent = consent;
    }
}
