// Stand-in for the IronSource SDK's demand-only interstitial listener (ISDemandOnlyInterstitialListener).
package c.k.e.o2;

import c.k.e.l2.c_2;

public interface g {
    void onInterstitialAdReady(String instanceId);

    void onInterstitialAdLoadFailed(String instanceId, c_2 error);

    void onInterstitialAdOpened(String instanceId);

    void onInterstitialAdClosed(String instanceId);

    void onInterstitialAdShowFailed(String instanceId, c_2 error);

    void onInterstitialAdClicked(String instanceId);
}
