// Stand-in for the AdColony SDK's request throttle: a configuration (type 0) within 5 s of the last one
// is refused; requests (type 1) are not throttled.
package com.adcolony.sdk;

import android.os.Bundle;
import android.os.SystemClock;

public final class r0 {
    private static final long CONFIGURE_INTERVAL_MS = 5000L;
    private static long lastConfigure = -1L;
    /** The application of the process that configured last (a new test's starts afresh). */
    private static Object lastConfigureIn;

    private r0() {
    }

    /** True when the call of this type must be refused. */
    public static synchronized boolean a(int type, Bundle data) {
        if (type != 0) return false;
        long now = SystemClock.elapsedRealtime();
        Object app = currentApplication();
        if (lastConfigure >= 0 && lastConfigureIn == app && now - lastConfigure < CONFIGURE_INTERVAL_MS) return true;
        lastConfigure = now;
        lastConfigureIn = app;
        return false;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
