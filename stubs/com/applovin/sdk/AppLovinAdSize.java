// Stand-in for the AppLovin SDK: ad sizes.
package com.applovin.sdk;

public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize("BANNER", 320, 50);
    public static final AppLovinAdSize LEADER = new AppLovinAdSize("LEADER", 728, 90);
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize("INTER", -1, -1);

    private final String label;
    private final int width;
    private final int height;

    private AppLovinAdSize(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return label;
    }
}
