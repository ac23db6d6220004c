/*
 * Stands in for io.branch.referral.BranchError of the Branch SDK (not served), under the name
 * MainActivity calls: the error a session reports, a_4 being its message.
 */
package l.a.a;

public class g {
    public static final int ERR_BRANCH_INIT_FAILED = -104;

    /** the message */
    public final String a_4;
    /** the error code */
    public final int b;

    public g(String message, int code) {
        this.a_4 = message;
        this.b = code;
    }

    @Override
    public String toString() {
        return a_4;
    }
}
