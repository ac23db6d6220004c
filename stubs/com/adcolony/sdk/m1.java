// Stand-in for the AdColony SDK's main-thread poster.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public final class m1 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private m1() {
    }

    /** Runs the task on the main thread. */
    public static void h(Runnable task) {
        MAIN.post(task);
    }
}
