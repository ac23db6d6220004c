// Stand-in for the Google Mobile Ads SDK: why an ad load failed.
package com.google.android.gms.ads;

public final class LoadAdError {
    /** The SDK's "no fill" error code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
