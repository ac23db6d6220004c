// Stand-in for the IronSource SDK's demand-only rewarded listener (ISDemandOnlyRewardedVideoListener).
package c.k.e.o2;

import c.k.e.l2.c_2;

public interface h_2 {
    void onRewardedVideoAdLoadSuccess(String instanceId);

    void onRewardedVideoAdLoadFailed(String instanceId, c_2 error);

    void onRewardedVideoAdOpened(String instanceId);

    void onRewardedVideoAdClosed(String instanceId);

    void onRewardedVideoAdShowFailed(String instanceId, c_2 error);

    void onRewardedVideoAdClicked(String instanceId);

    void onRewardedVideoAdRewarded(String instanceId);
}
