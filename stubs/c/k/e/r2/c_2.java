// Stand-in for the IronSource SDK's holder of the current activity (ContextProvider): b the activity.
package c.k.e.r2;

import android.app.Activity;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public volatile Activity b;

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }
}
