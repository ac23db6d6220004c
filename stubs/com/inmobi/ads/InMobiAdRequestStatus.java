// Stand-in for the InMobi SDK: why an ad request failed.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    private final StatusCode statusCode;
    private final String message;

    /**
     * The SDK has more status codes than these seven.
     */
    public enum StatusCode {
        NO_ERROR,
        NO_FILL,
        EARLY_REFRESH_REQUEST,
        GDPR_COMPLIANCE_ENFORCED,
        AD_ACTIVE,
        NETWORK_UNREACHABLE,
        INTERNAL_ERROR
    }

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
        this.message = statusCode == StatusCode.NO_FILL ? "Ad request successful but no ad served." : statusCode.name();
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
