/*
 * Loads and shows myTarget interstitials for one slot. requestAd only schedules onDelayed.
 * onDelayed destroys any previous ad, builds a new InterstitialAd with age and gender targeting,
 * and starts loading. SDK callbacks forward load, no-fill, display, click and dismiss events to
 * the mediation base. onShow dereferences the stored ad, so it needs an earlier onDelayed to have
 * created one.
 */
package com.cleversolutions.adapters.mytarget

import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.internal.AdsCore
import com.my.target.ads.InterstitialAd

internal class MyTargetInterstitialAd(
    private val slotId: Int
) : MediationBase(), InterstitialAd.InterstitialAdListener {

    private var interstitialAd: InterstitialAd? = null

    override fun onDelayed() {
        try {
            // A destroy failure is reported, but the new ad is still built and loaded.
            interstitialAd?.destroy()
        } catch (ex: Throwable) {
            reportError("On destroy error: $ex")
        }

        val interAd = InterstitialAd(slotId, AdsCore.instance.context)
        interAd.setListener(this)
        interAd.setMediationEnabled(false)
        val customParams = interAd.customParams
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
        interstitialAd = interAd
        interAd.load()
    }

    override fun requestAd() {
        postDelayedEvent()
    }

    override fun onLoad(ad: InterstitialAd) {
        postLoaded()
    }

    override fun onNoAd(reason: String, ad: InterstitialAd) {
        scheduleLoadError(reason)
    }

    override fun onDisplay(ad: InterstitialAd) {
        postShown()
    }

    override fun onClick(ad: InterstitialAd) {
        postClick()
    }

    override fun onShow() {
        interstitialAd!!.show(requireActivity())
    }

    override fun onDismiss(ad: InterstitialAd) {
        postClosed()
    }

    override fun onVideoCompleted(ad: InterstitialAd) {
    }

    /**
     * Ready requires both the base flag and a stored ad. checkReady also requires the SDK to
     * expose an ad source.
     */
    override fun isReady(): Boolean
        = ready && interstitialAd != null

    override fun checkReady(): Boolean {
        return isReady() && interstitialAd?.adSource != null
    }
}
