// Stand-in for the IronSource SDK's banner listener (BannerListener).
package c.k.e.o2;

import c.k.e.l2.c_2;

public interface a {
    void onBannerAdLoaded();

    void onBannerAdLoadFailed(c_2 error);

    void onBannerAdClicked();
}
