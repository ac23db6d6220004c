// Stand-in for the R8 name of Joda-Time's BaseSingleFieldPeriod (joda-time:joda-time): a period of
// one field; a_4 is its value (iPeriod).
package r.b.a.v;

public abstract class e {
    /** the period's value */
    public final int a_4;

    protected e(int value) {
        this.a_4 = value;
    }
}
