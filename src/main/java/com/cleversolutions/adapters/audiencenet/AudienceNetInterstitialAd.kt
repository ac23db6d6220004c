/*
 * Adapts an Audience Network interstitial to the mediation base. requestAd only posts a delayed
 * event, and the real work happens in onDelayed. Listener callbacks report loaded, shown, clicked,
 * closed or load errors. onShow asserts interstitialAd is non-null, so it depends on onDelayed
 * having run. dispose passes the ad to postTarget and clears the field, and handleTarget destroys
 * any InterstitialAd it receives.
 */
package com.cleversolutions.adapters.audiencenet

import com.cleversolutions.ads.mediation.MediationBase
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * The SDK ad is created and loaded in onDelayed. requestAd only reports ready.
 */
internal class AudienceNetInterstitialAd(val placement: String)
    : MediationBase(), InterstitialAdListener {
    var interstitialAd: InterstitialAd? = null

    override fun handleTarget(target: Any) {
        (target as? InterstitialAd)?.destroy()
    }

    override fun onDelayed() {
        // Any throwable from building or loading the ad is turned into a load error instead of
        // escaping onDelayed.
        try {
            interstitialAd = InterstitialAd(getActivity(), placement)
                    .apply {
                        loadAd(buildLoadAdConfig()
                                .withAdListener(this@AudienceNetInterstitialAd)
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
        interstitialAd!!.show()
    }

    override fun onAdClicked(ad: Ad?) = postClick()

    override fun onAdLoaded(ad: Ad?) = postLoaded()

    override fun onError(ad: Ad?, error: AdError) {
        scheduleLoadError("${error.errorMessage} Code ${error.errorCode}", 180f)
    }

    override fun onInterstitialDismissed(ad: Ad?) = postClosed()

    override fun onInterstitialDisplayed(ad: Ad?) = postShown()

    override fun onLoggingImpression(ad: Ad?) {

    }

    override fun dispose() {
        super.dispose()
        postTarget(interstitialAd)
        interstitialAd = null
    }

    override fun checkReady(): Boolean {
        // Needs both the base ready state and waitIsReady to report ready.
        return isReady() && waitIsReady()
    }

    /**
     * Showable only when the SDK reports the ad loaded and not invalidated; a null ad gives false.
     */
    override fun canShow(): Boolean {
        return interstitialAd?.let {
            it.isAdLoaded && !it.isAdInvalidated
        } ?: false
    }
}
