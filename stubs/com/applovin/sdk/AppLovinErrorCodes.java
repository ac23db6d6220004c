// Stand-in for the AppLovin SDK: error codes of ad requests.
package com.applovin.sdk;

public final class AppLovinErrorCodes {
    public static final int NO_FILL = 204;

    private AppLovinErrorCodes() {
    }
}
