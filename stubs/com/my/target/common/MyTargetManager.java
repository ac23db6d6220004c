// Stand-in for the myTarget SDK: SDK init and debug mode.
package com.my.target.common;

import android.content.Context;

public final class MyTargetManager {
    private static boolean debugMode;
    private static volatile boolean initialized;

    public MyTargetManager() {
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void initSdk(Context context) {
        initialized = true;
    }
}
