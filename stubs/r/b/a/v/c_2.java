// Stand-in for the R8 name of Joda-Time's BaseDateTime / ReadableInstant (joda-time:joda-time):
// the instant in millis (a) and its chronology (b).
package r.b.a.v;

public abstract class c_2 {
    public final long a;
    public final r.b.a.w.b b;

    protected c_2(long millis, r.b.a.w.b chronology) {
        this.a = millis;
        this.b = chronology;
    }

    /** getMillis() */
    public final long n() {
        return a;
    }
}
