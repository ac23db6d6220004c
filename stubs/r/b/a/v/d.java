// Stand-in for the R8 name of Joda-Time's ReadablePartial (joda-time:joda-time).
package r.b.a.v;

import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;

public interface d {
    /** getFieldType(int) */
    default DateTimeFieldType T(int index) {
        return joda().getFieldType(index);
    }

    /** getField(int) */
    default r.b.a.c b(int index) {
        return new r.b.a.c(joda().getField(index));
    }

    /** the real partial this one stands for */
    ReadablePartial joda();
}
