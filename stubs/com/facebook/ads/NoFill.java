// Stand-in for the Audience Network SDK's ad server answer: no ad server is reached here, so every
// request ends in no fill, reported on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    static void report(Ad ad, AdListener listener) {
        if (listener != null) MAIN.post(() -> listener.onError(ad, AdError.NO_FILL));
    }
}
