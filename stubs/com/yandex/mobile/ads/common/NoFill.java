// Stand-in for the Yandex ad server's answer: no ad server is reached here, so every request ends in
// no fill, reported on the main thread.
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public interface Callback {
        void onAdFailedToLoad(AdRequestError error);
    }

    public static void report(Callback callback) {
        AdRequestError error = new AdRequestError(AdRequestError.NO_FILL, "Ad request completed successfully, but there are no ads available.");
        MAIN.post(() -> callback.onAdFailedToLoad(error));
    }
}
