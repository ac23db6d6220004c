// Stand-in for the R8 name of Joda-Time's DurationField (joda-time:joda-time): wraps the real field.
package r.b.a;

import org.joda.time.DurationField;

public final class j {
    public final DurationField field;

    private j(DurationField field) {
        this.field = field;
    }

    public static j of(DurationField field) {
        return field == null ? null : new j(field);
    }

    /** add(long, int) */
    public long a(long instant, int value) {
        return field.add(instant, value);
    }

    /** getDifference(long, long) */
    public int d(long minuendInstant, long subtrahendInstant) {
        return field.getDifference(minuendInstant, subtrahendInstant);
    }

    /** getType() */
    public i_2 h() {
        return i_2.of(field.getType());
    }
}
