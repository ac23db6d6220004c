/*
 * Shows a Yandex banner through a BannerAdView and reports its load, failure and click events to
 * the ViewAgent base. requestAd resolves a size into adSize and queues a delayed event, and
 * onDelayed builds the view from that size and starts the load. dispose hands the view to
 * postTarget, and handleTarget destroys it.
 */
package com.cleversolutions.adapters.yandex

import android.graphics.Point
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.AdsCore
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError

internal class YandexBannerAdapter(placement: String) : ViewAgent(),
    BannerAdEventListener {

    private val placementId: String = placement
    /**
     * Null until onDelayed creates a view, and null again after dispose; getView returns it as is.
     */
    private var bannerView: BannerAdView? = null

    /**
     * Before reporting loaded, the first WebView child loses its CENTER_IN_PARENT rule; only that
     * one child is changed, and the loop stops there.
     */
    override fun postLoaded() {
        bannerView?.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is WebView) {
                    val params = child.layoutParams
                    if (params is RelativeLayout.LayoutParams) {
                        params.removeRule(RelativeLayout.CENTER_IN_PARENT)
                        // Setting the params back makes the view request a new layout with the
                        // centering rule gone.
                        child.layoutParams = params
                    }
                    break
                }
            }
        }
        super.postLoaded()
    }

    override fun dispose() {
        super.dispose()
        postTarget(bannerView)
        bannerView = null
    }

    override fun handleTarget(target: Any) {
        super.handleTarget(target)
        (target as? BannerAdView)?.apply {
            // The listener is cleared first so that a destroyed view sends no more events to this
            // adapter.
            setBannerAdEventListener(null)
            destroy()
        }
    }

    override fun onDelayed() {
        val view = BannerAdView(AdsCore.context)
        bannerView = view
        view.apply {
            // In debug mode the demo block id follows the closest of three sizes:
            // selectClosestSize returning 1 gives the 728x90 id, 2 gives 300x250, and 0 or any
            // other value falls back to 320x50.
            val yaId = if (isDebug()) {
                // Use Demo Ads
                when (selectClosestSize(
                    arrayOf(
                        Point(320, 50),
                        Point(728, 90),
                        Point(300, 250)
                    )
                )) {
                    1 -> "R-M-DEMO-728x90"
                    2 -> "R-M-DEMO-300x250"
                    else -> "R-M-DEMO-320x50"
                }
            } else placementId
            setBlockId(yaId)
            // adSize was set by requestAd before the delayed event. A flexible size goes through
            // AdSize.flexibleSize, and any other becomes a fixed AdSize of the same width and
            // height.
            adSize.let {
                if (it.isFlexible())
                    setAdSize(AdSize.flexibleSize(it.width, it.height))
                else setAdSize(AdSize(it.width, it.height))
            }
            setBannerAdEventListener(this@YandexBannerAdapter)

            loadAd(AdRequest.Builder().apply {
                AndroidAds.settings.let {
                    // Targeting is optional: an age of 0 or less is left out, gender is sent only
                    // for 1 or 2, and location only when it is set.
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
        // If the agent is already ready, it is reported loaded again instead of loading anew.
        if (isReady()) {
            postLoaded()
        } else {
            dispose()
            adSize = resolveSize()
            postDelayedEvent()
            super.requestAd()
        }
    }

    override fun getView(): View? {
        return bannerView
    }

    // The banner's events.

    override fun onAdLoaded() = postLoaded()

    override fun onAdFailedToLoad(error: AdRequestError) {
        // A no-fill code is reported as the text "No Fill", and any other error keeps the SDK's
        // description.
        scheduleLoadError(if (error.code == AdRequestError.NO_FILL) "No Fill" else error.description)
    }

    override fun onAdClicked() = postClick()
}
