// Stand-in for the IronSource SDK's init state (MediationInitializer): c() the instance, a() the
// state, e() whether init has been in progress for over 15 s.
package c.k.e;

import android.os.SystemClock;

public final class z0 {
    private static final z0 INSTANCE = new z0();
    private static final long STUCK_MS = 15000L;

    public enum c_2 { NOT_INIT, INIT_IN_PROGRESS, INIT_FAILED, INITIATED }

    private volatile c_2 state = c_2.NOT_INIT;
    private long startedAt;

    private z0() {
    }

    public static z0 c() {
        return INSTANCE;
    }

    public c_2 a() {
        return state;
    }

    public boolean e() {
        return state == c_2.INIT_IN_PROGRESS && SystemClock.elapsedRealtime() - startedAt > STUCK_MS;
    }

    void set(c_2 value) {
        if (value == c_2.INIT_IN_PROGRESS) startedAt = SystemClock.elapsedRealtime();
        state = value;
    }
}
