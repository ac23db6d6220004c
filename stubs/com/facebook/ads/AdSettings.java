// Stand-in for the Audience Network SDK: test and debug switches, kept for the process.
package com.facebook.ads;

import android.content.Context;

public final class AdSettings {
    private static boolean testMode;
    private static boolean debugBuild;

    private AdSettings() {
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static void setDebugBuild(boolean enabled) {
        debugBuild = enabled;
    }

    public static void turnOnSDKDebugger(Context context) {
        debugBuild = true;
    }
}
