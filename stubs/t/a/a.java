// Stand-in for the R8 name of Timber's static logging facade (com.jakewharton.timber:timber 4.7.1,
// timber.log.Timber). Every call hands on to the real Timber.
package t.a;

import timber.log.Timber;

public final class a {
    private a() {
    }

    /** Timber.d */
    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void a(Throwable t) {
        Timber.d(t);
    }

    /** Timber.w */
    public static void b(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void b(Throwable t) {
        Timber.w(t);
    }

    /** Timber.e */
    public static void c(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void c(Throwable t) {
        Timber.e(t);
    }

    /** Timber.e with a throwable */
    public static void d(Throwable t) {
        Timber.e(t);
    }

    public static void d(String message, Object... args) {
        Timber.e(message, args);
    }

    /** Timber.i */
    public static void e(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void e(Throwable t) {
        Timber.i(t);
    }
}
