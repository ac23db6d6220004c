// Stand-in for another R8 name of the Kotlin stdlib's kotlin.jvm.internal.Intrinsics (n.u.c.j_2).
// Every call hands on to the real Intrinsics.
package n.u.c;

public final class j_2 {
    private j_2() {
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
