// Stand-in for the InMobi SDK: the bidding flow of an ad, preload (fetch a bid) then load; no ad
// server is reached, so both end in no fill.
package com.inmobi.ads;

public final class PreloadManager {
    private final Runnable fetchFailed;
    private final Runnable loadFailed;

    PreloadManager(Runnable fetchFailed, Runnable loadFailed) {
        this.fetchFailed = fetchFailed;
        this.loadFailed = loadFailed;
    }

    public void preload() {
        fetchFailed.run();
    }

    public void load() {
        loadFailed.run();
    }
}
