// Stand-in for the AppLovin SDK: the configuration an initialized SDK reports.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    private final String sdkKey;

    AppLovinSdkConfiguration(String sdkKey) {
        this.sdkKey = sdkKey;
    }
}
