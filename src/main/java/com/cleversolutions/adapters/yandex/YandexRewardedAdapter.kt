/*
 * Loads and shows a Yandex rewarded ad for the MediationBase host and turns the SDK's callbacks
 * into the base's post calls, with a granted reward reported as completion. requestAd only queues
 * a delayed event, and onDelayed builds the RewardedAd, sets its block id and listener, and loads
 * it with optional age, gender and location. dispose clears the field and passes the old ad to
 * postTarget, where handleTarget destroys it.
 */
package com.cleversolutions.adapters.yandex

import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.basement.HandlerUtils
import com.cleversolutions.internal.AdsCore
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

internal class YandexRewardedAdapter(placement: String) : MediationBase(),
    RewardedAdEventListener {

    private val placementId: String = placement
    private var rewardedAd: RewardedAd? = null

    override fun dispose() {
        super.dispose()
        postTarget(rewardedAd)
        rewardedAd = null
    }

    override fun handleTarget(target: Any) {
        (target as? RewardedAd)?.destroy()
    }

    override fun onDelayed() {
        rewardedAd = RewardedAd(AdsCore.context).apply {
            setBlockId(placementId)
            setRewardedAdEventListener(this@YandexRewardedAdapter)
            loadAd(AdRequest.Builder().apply {
                AndroidAds.settings.let {
                    if (it.age > 0) setAge(it.age.toString())
                    // Gender 1 is sent as male and 2 as female; any other value adds no gender.
                    if (it.gender == 1) setGender("male")
                    else if (it.gender == 2) setGender("female")
                    it.location?.let { location ->
                        setLocation(location)
                    }
                }
            }.build())
        }
    }

    override fun requestAd() {
        postDelayedEvent()
    }

    override fun checkReady(): Boolean {
        return isReady() && HandlerUtils.isAvailable() && waitIsReady()
    }

    override fun isReady(): Boolean {
        return super.isReady() && rewardedAd != null
    }

    override fun canShow(): Boolean {
        // This asks the SDK itself, so it can be false while isReady is true, because the field is
        // set before loading finishes.
        return rewardedAd?.isLoaded() == true
    }

    override fun onShow() {
        rewardedAd!!.show()
    }

    // The rewarded ad's events.

    override fun onAdLoaded() = postLoaded()

    override fun onAdFailedToLoad(error: AdRequestError) {
        scheduleLoadError(if (error.code == AdRequestError.NO_FILL) "No Fill" else error.description)
    }

    override fun onAdShown() = postShown()

    override fun onAdDismissed() = postClosed()

    override fun onAdClicked() = postClick()

    /**
     * Completion is posted from the reward callback, not from dismissal.
     */
    override fun onRewarded(reward: Reward) = postCompleted()
}
