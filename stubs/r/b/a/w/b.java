// Stand-in for the R8 name of Joda-Time's Chronology / BaseChronology (joda-time:joda-time):
// wraps a real org.joda.time.Chronology; each R8-named member hands on to the real one.
package r.b.a.w;

import org.joda.time.Chronology;

public class b {
    public final Chronology chronology;

    public b(Chronology chronology) {
        this.chronology = chronology;
    }

    /** days() */
    public final r.b.a.j h() {
        return r.b.a.j.of(chronology.days());
    }

    /** days(), the second spelling used when backdating */
    public final r.b.a.j x() {
        return r.b.a.j.of(chronology.days());
    }

    /** seconds() */
    public final r.b.a.j C() {
        return r.b.a.j.of(chronology.seconds());
    }

    /** hourOfDay() */
    public final r.b.a.c p() {
        return new r.b.a.c(chronology.hourOfDay());
    }

    /** minuteOfHour() */
    public final r.b.a.c w() {
        return new r.b.a.c(chronology.minuteOfHour());
    }

    /** withUTC() */
    public final b J() {
        return new b(chronology.withUTC());
    }

    /** set(ReadablePartial, long) */
    public final long D(r.b.a.v.d partial, long instant) {
        return chronology.set(partial.joda(), instant);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b && ((b) o).chronology.equals(chronology);
    }

    @Override
    public int hashCode() {
        return chronology.hashCode();
    }
}
