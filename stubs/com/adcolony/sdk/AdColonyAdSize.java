// Stand-in for the AdColony SDK: banner sizes (f width, e height, in dp).
package com.adcolony.sdk;

public final class AdColonyAdSize {
    /** Medium rectangle, 300x250. */
    public static final AdColonyAdSize MEDIUM_RECTANGLE = new AdColonyAdSize(300, 250);
    /** Banner, 320x50. */
    public static final AdColonyAdSize BANNER = new AdColonyAdSize(320, 50);
    /** Leaderboard, 728x90. */
    public static final AdColonyAdSize LEADERBOARD = new AdColonyAdSize(728, 90);
    /** Skyscraper, 160x600. */
    public static final AdColonyAdSize SKYSCRAPER = new AdColonyAdSize(160, 600);

    public final int e;
    public final int f;

    public AdColonyAdSize(int width, int height) {
        f = width;
        e = height;
    }
}
