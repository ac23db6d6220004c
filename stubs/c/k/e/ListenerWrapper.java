// Stand-in for the IronSource SDK's demand-only listener wrappers: pass an instance's events to the
// app's listener on the main thread (b load failed, c show failed).
package c.k.e;

import android.os.Handler;
import android.os.Looper;

import c.k.e.l2.c_2;

public abstract class ListenerWrapper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void b(String instanceId, c_2 error);

    public abstract void c(String instanceId, c_2 error);

    static void post(Runnable event) {
        MAIN.post(event);
    }
}
