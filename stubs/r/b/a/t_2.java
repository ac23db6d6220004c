// Stand-in for the R8 name of Joda-Time's Seconds (joda-time:joda-time); built on a real Seconds.
package r.b.a;

import org.joda.time.Seconds;

public final class t_2 extends r.b.a.v.e {
    private t_2(Seconds seconds) {
        super(seconds.getSeconds());
    }

    /** Seconds.seconds(int) */
    public static t_2 d(int seconds) {
        return new t_2(Seconds.seconds(seconds));
    }
}
