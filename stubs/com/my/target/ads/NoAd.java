// Stand-in for the myTarget ad server's answer: no ad server is reached here, so every request ends
// in "No ad", reported on the main thread.
package com.my.target.ads;

import android.os.Handler;
import android.os.Looper;

final class NoAd {
    static final String REASON = "No ad";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoAd() {
    }

    static void report(Runnable callback) {
        MAIN.post(callback);
    }
}
