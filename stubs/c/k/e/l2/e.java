// Stand-in for the IronSource SDK's logger: logs by level (0 verbose ... 3 error) and hands every
// message to the log listener c, once one is set.
package c.k.e.l2;

import android.util.Log;

public final class e {
    private static final e INSTANCE = new e();

    /** The publisher's log listener. */
    public volatile f c;

    private e() {
    }

    public static e d() {
        return INSTANCE;
    }

    public void a(c.k.e.l2.d.a tag, String message, int level) {
        int priority = level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.INFO : Log.VERBOSE;
        Log.println(priority, "IronSource", tag + ": " + message);
        f listener = c;
        if (listener != null) listener.c(tag, message, level);
    }

    public void b(c.k.e.l2.d.a tag, String message, Throwable error) {
        a(tag, message + ": " + error, 3);
    }
}
