// Stand-in for the R8 name of Joda-Time's DateTimeField (joda-time:joda-time): wraps the real field.
package r.b.a;

import org.joda.time.DateTimeField;

public final class c {
    public final DateTimeField field;

    public c(DateTimeField field) {
        this.field = field;
    }

    /** get(long) */
    public int b(long instant) {
        return field.get(instant);
    }

    /** set(long, int) */
    public long v(long instant, int value) {
        return field.set(instant, value);
    }

    /** getRangeDurationField() */
    public j o() {
        return j.of(field.getRangeDurationField());
    }

    /** getDurationField() */
    public j i() {
        return j.of(field.getDurationField());
    }
}
