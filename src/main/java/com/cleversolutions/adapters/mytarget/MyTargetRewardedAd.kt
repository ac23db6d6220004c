/*
 * Loads and shows myTarget rewarded ads for one slot, following the same schedule as the
 * interstitial agent. requestAd defers to onDelayed, which destroys the old ad, builds a targeted
 * RewardedAd and starts loading. Callbacks report load, failure, display, click, reward and
 * dismiss. onShow needs an ad created by an earlier onDelayed.
 */
package com.cleversolutions.adapters.mytarget

import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.internal.AdsCore
import com.my.target.ads.Reward
import com.my.target.ads.RewardedAd

internal class MyTargetRewardedAd(
    private val slotId: Int
) : MediationBase(), RewardedAd.RewardedAdListener {

    private var rewardedAd: RewardedAd? = null

    override fun onDelayed() {
        try {
            // A destroy failure is reported, but the new ad is still built and loaded.
            rewardedAd?.destroy()
        } catch (ex: Throwable) {
            reportError("On destroy error: $ex")
        }

        val rewardAd = RewardedAd(slotId, AdsCore.instance.context)
        rewardAd.setListener(this)
        rewardAd.setMediationEnabled(false)
        val customParams = rewardAd.customParams
        val settings = AndroidAds.settings
        customParams.setAge(settings.age)
        // myTarget gender: 1 and 2 are passed through, anything else is unspecified (-1)
        customParams.setGender(
            when (settings.gender) {
                1 -> 1
                2 -> 2
                else -> -1
            }
        )
        // The field is replaced before load() so isReady and onShow refer to the newest ad.
        rewardedAd = rewardAd
        rewardAd.load()
    }

    override fun requestAd() {
        postDelayedEvent()
    }

    override fun onLoad(ad: RewardedAd) {
        postLoaded()
    }

    override fun onNoAd(reason: String, ad: RewardedAd) {
        scheduleLoadError(reason)
    }

    override fun onDisplay(ad: RewardedAd) {
        postShown()
    }

    override fun onClick(ad: RewardedAd) {
        postClick()
    }

    override fun onShow() {
        rewardedAd!!.show(requireActivity())
    }

    override fun onReward(reward: Reward, ad: RewardedAd) {
        // The reward contents are not read; any reward callback counts as completion.
        postCompleted()
    }

    override fun onDismiss(ad: RewardedAd) {
        postClosed()
    }

    /**
     * Ready requires both the base flag and a stored ad. checkReady also requires the SDK to
     * expose an ad source.
     */
    override fun isReady(): Boolean
        = ready && rewardedAd != null

    override fun checkReady(): Boolean {
        return isReady() && rewardedAd?.adSource != null
    }
}
