/*
 * Stands in for io.branch.referral.BranchError of the Branch SDK (not served): the error a session
 * reports, with its message and code.
 */
package io.branch.referral;

public class BranchError {
    public static final int ERR_BRANCH_INIT_FAILED = -104;

    private final String message;
    private final int errorCode;

    public BranchError(String message, int code) {
        this.message = message;
        this.errorCode = code;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
