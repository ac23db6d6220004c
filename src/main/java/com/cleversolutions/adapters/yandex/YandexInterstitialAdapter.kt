/*
 * Loads and shows a Yandex interstitial for the MediationBase host and maps its load, show, close
 * and click events onto the base's post calls. requestAd only queues a delayed event, and
 * onDelayed creates the InterstitialAd with the block id and user targeting and starts loading it.
 * The ad counts as ready when the base agrees and the field is set, and as showable once the SDK
 * reports it loaded.
 */
package com.cleversolutions.adapters.yandex

import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.basement.HandlerUtils
import com.cleversolutions.internal.AdsCore
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

internal class YandexInterstitialAdapter(placement: String) : MediationBase(),
    InterstitialAdEventListener {

    private val placementId: String = placement
    private var interstitialAd: InterstitialAd? = null

    override fun dispose() {
        super.dispose()
        postTarget(interstitialAd)
        interstitialAd = null
    }

    /**
     * Only an InterstitialAd target is destroyed; any other value is ignored.
     */
    override fun handleTarget(target: Any) {
        (target as? InterstitialAd)?.destroy()
    }

    override fun onDelayed() {
        interstitialAd = InterstitialAd(AdsCore.context).apply {
            setBlockId(placementId)
            setInterstitialAdEventListener(this@YandexInterstitialAdapter)
            loadAd(AdRequest.Builder().apply {
                AndroidAds.settings.let {
                    if (it.age > 0) setAge(it.age.toString())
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
        // The checks short-circuit, so waitIsReady runs only when the ad is ready and HandlerUtils
        // reports that it is available.
        return isReady() && HandlerUtils.isAvailable() && waitIsReady()
    }

    override fun isReady(): Boolean {
        return super.isReady() && interstitialAd != null
    }

    override fun canShow(): Boolean {
        return interstitialAd?.isLoaded() == true
    }

    override fun onShow() {
        // Requires a non-null interstitialAd; the !! throws if dispose has already cleared it.
        interstitialAd!!.show()
    }

    // The interstitial's events.

    override fun onAdLoaded() = postLoaded()

    override fun onAdFailedToLoad(error: AdRequestError) {
        scheduleLoadError(if (error.code == AdRequestError.NO_FILL) "No Fill" else error.description)
    }

    override fun onAdShown() = postShown()

    override fun onAdDismissed() = postClosed()

    override fun onAdClicked() = postClick()
}
