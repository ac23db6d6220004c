// Stand-in for the Yandex Mobile Ads SDK: the reward of a rewarded ad.
package com.yandex.mobile.ads.rewarded;

public final class Reward {
    private final int amount;
    private final String type;

    public Reward(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
