// Stand-in for the R8 name of Joda-Time's LocalTime (joda-time:joda-time); built on a real
// LocalTime: millis of the day (b) and its UTC chronology (c_4).
package r.b.a;

import org.joda.time.LocalTime;
import org.joda.time.ReadablePartial;

public final class n_2 implements r.b.a.v.d, Comparable<n_2> {
    private final LocalTime local;
    public final long b;
    public final r.b.a.w.b c_4;

    public n_2(int hour, int minute, int second, int millis, r.b.a.w.b chronology) {
        this(new LocalTime(hour, minute, second, millis, chronology.chronology));
    }

    public n_2(long instant, r.b.a.w.b chronology) {
        this(new LocalTime(instant, chronology.chronology));
    }

    private n_2(LocalTime local) {
        this.local = local;
        this.b = local.getMillisOfDay();
        this.c_4 = new r.b.a.w.b(local.getChronology());
    }

    @Override
    public int compareTo(n_2 other) {
        return local.compareTo(other.local);
    }

    @Override
    public ReadablePartial joda() {
        return local;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof n_2 && ((n_2) o).local.equals(local);
    }

    @Override
    public int hashCode() {
        return local.hashCode();
    }
}
