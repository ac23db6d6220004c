// Stand-in for the R8 name of Joda-Time's ReadablePartial (joda-time:joda-time).
package r.b.a.v;

import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;

public interface d {
    /** getFieldType(int) */
    DateTimeFieldType T(int index);

    /** getField(int) */
    r.b.a.c b(int index);

    /** the real partial this one stands for */
    ReadablePartial joda();
}
