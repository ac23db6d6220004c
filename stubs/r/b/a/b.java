// Stand-in for the R8 name of Joda-Time's DateTime (joda-time:joda-time); built on a real DateTime.
package r.b.a;

import org.joda.time.DateTime;

public final class b extends r.b.a.v.c_2 {
    public b(long millis) {
        this(new DateTime(millis));
    }

    public b(long millis, r.b.a.w.b chronology) {
        this(new DateTime(millis, chronology.chronology));
    }

    b(DateTime dateTime) {
        super(dateTime.getMillis(), new r.b.a.w.b(dateTime.getChronology()));
    }
}
