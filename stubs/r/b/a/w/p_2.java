// Stand-in for the R8 name of Joda-Time's ISOChronology (joda-time:joda-time).
package r.b.a.w;

import org.joda.time.chrono.ISOChronology;

public final class p_2 extends b {
    /** ISOChronology.getInstanceUTC() */
    public static final p_2 M = new p_2();

    private p_2() {
        super(ISOChronology.getInstanceUTC());
    }
}
