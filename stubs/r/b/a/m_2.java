// Stand-in for the R8 name of Joda-Time's LocalDateTime (joda-time:joda-time); built on a real
// LocalDateTime: local millis (a_4) and its UTC chronology (b).
package r.b.a;

import java.util.Date;

import org.joda.time.LocalDateTime;
import org.joda.time.ReadablePartial;

public final class m_2 implements r.b.a.v.d {
    private final LocalDateTime local;
    public final long a_4;
    public final r.b.a.w.b b;

    public m_2(long instant) {
        this(new LocalDateTime(instant));
    }

    m_2(LocalDateTime local) {
        this.local = local;
        this.b = new r.b.a.w.b(local.getChronology());
        this.a_4 = local.getChronology().set(local, 0L);
    }

    /** fromDateFields(Date) */
    public static m_2 h(Date date) {
        return new m_2(LocalDateTime.fromDateFields(date));
    }

    /** plusDays(int) */
    public m_2 i(int days) {
        return new m_2(local.plusDays(days));
    }

    /** isBefore(ReadablePartial) */
    public boolean f(m_2 other) {
        // A null other fails here with a NullPointerException, unlike Joda-Time, whose isBefore
        // throws IllegalArgumentException.
        return local.isBefore(other.local);
    }

    /** toDateTime() */
    public b j() {
        return new b(local.toDateTime());
    }

    /** withLocalMillis(long) */
    public m_2 l(long localMillis) {
        return new m_2(new LocalDateTime(localMillis, local.getChronology()));
    }

    @Override
    public ReadablePartial joda() {
        return local;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof m_2 && ((m_2) o).local.equals(local);
    }

    @Override
    public int hashCode() {
        return local.hashCode();
    }
}
