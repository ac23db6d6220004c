// Stand-in for the InMobi SDK: what is known of a fetched ad (its bid).
package com.inmobi.ads;

public final class AdMetaInfo {
    private final double bid;

    public AdMetaInfo(double bid) {
        this.bid = bid;
    }

    public double getBid() {
        return bid;
    }
}
