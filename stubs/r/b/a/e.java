// Stand-in for the R8 name of Joda-Time's DateTimeUtils (joda-time:joda-time).
package r.b.a;

import org.joda.time.DateTimeUtils;

public final class e {
    /** the system millis provider */
    public static final a a = new a();

    private e() {
    }

    /** getChronology(Chronology): ISO in the default zone for null */
    public static r.b.a.w.b a(r.b.a.w.b chronology) {
        return new r.b.a.w.b(DateTimeUtils.getChronology(chronology == null ? null : chronology.chronology));
    }

    /** DateTimeUtils.SystemMillisProvider */
    public static final class a {
        public long a() {
            return DateTimeUtils.currentTimeMillis();
        }
    }
}
