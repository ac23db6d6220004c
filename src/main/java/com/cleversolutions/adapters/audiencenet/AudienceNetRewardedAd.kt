/*
 * Adapts an Audience Network rewarded video to the mediation base. requestAd posts a delayed
 * event, and onDelayed then creates the RewardedVideoAd with the current activity and loads it
 * with this object as listener. SDK callbacks map to loaded, clicked, closed, completed or a
 * scheduled load error. dispose passes the ad to postTarget and clears it, and handleTarget
 * destroys any RewardedVideoAd it receives.
 */
package com.cleversolutions.adapters.audiencenet

import com.cleversolutions.ads.mediation.MediationBase
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener

internal class AudienceNetRewardedAd(val placement: String) : MediationBase(),
        RewardedVideoAdListener {
    var rewardedVideoAd: RewardedVideoAd? = null

    override fun handleTarget(target: Any) {
        (target as? RewardedVideoAd)?.destroy()
    }

    override fun onDelayed() {
        // Failures while creating or loading the ad become a load error rather than propagating
        // out of onDelayed.
        try {
            rewardedVideoAd = RewardedVideoAd(getActivity(), placement).apply {
                loadAd(buildLoadAdConfig()
                        .withAdListener(this@AudienceNetRewardedAd)
                        .build())
            }
        } catch (error: Throwable) {
            scheduleLoadError(error.toString())
        }
    }

    override fun requestAd() {
        postDelayedEvent()
    }

    override fun onShow() {
        rewardedVideoAd!!.show()
    }

    override fun onAdClicked(ad: Ad?) = postClick()

    override fun onAdLoaded(ad: Ad?) = postLoaded()

    override fun onError(ad: Ad?, error: AdError) {
        scheduleLoadError("${error.errorMessage} Code ${error.errorCode}", 180f)
    }

    override fun onLoggingImpression(ad: Ad?) {

    }

    override fun onRewardedVideoClosed() = postClosed()

    /**
     * Completion reports postCompleted, while closing alone reports only postClosed.
     */
    override fun onRewardedVideoCompleted() = postCompleted()

    override fun dispose() {
        super.dispose()
        postTarget(rewardedVideoAd)
        rewardedVideoAd = null
    }

    /**
     * Adds a null check to the base flag, so readiness is never reported while no video ad exists
     * for onShow to assert on.
     */
    override fun isReady(): Boolean {
        return ready && rewardedVideoAd != null
    }

    override fun checkReady(): Boolean {
        return isReady() && waitIsReady()
    }

    /**
     * Showable only when the SDK says the video is loaded and not invalidated; a null ad gives
     * false.
     */
    override fun canShow(): Boolean {
        return rewardedVideoAd?.let {
            it.isAdLoaded && !it.isAdInvalidated
        } ?: false
    }
}
