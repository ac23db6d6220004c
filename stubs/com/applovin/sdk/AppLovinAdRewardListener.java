// Stand-in for the AppLovin SDK: the reward listener of an incentivized ad (the adapter passes none).
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
