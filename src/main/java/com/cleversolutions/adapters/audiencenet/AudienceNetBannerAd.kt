/*
 * Wraps an Audience Network AdView as a banner agent. requestAd maps the resolved size to a height
 * of 50, 90 or 250 through selectClosestSize. If the current ad is still ready it reports it as
 * loaded; otherwise it creates the AdView once and loads it with this object as listener. SDK
 * callbacks become postLoaded, postClick or a scheduled load error. dispose passes the view to
 * postTarget and clears it, and handleTarget destroys any AdView it receives.
 */
package com.cleversolutions.adapters.audiencenet

import android.graphics.Point
import android.view.View
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.AdsCore
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

internal class AudienceNetBannerAd(val placement: String) : ViewAgent(), AdListener {
    var adView: AdView? = null

    override fun handleTarget(target: Any) {
        super.handleTarget(target)
        (target as? AdView)?.destroy()
    }

    override fun requestAd() {
        // Pick one of the supported heights when the size changed or none is selected yet
        if (adSize != resolveSize() || selectedIndex < 0) {
            val width = resolveSize().width
            // A negative result means none of the three heights fits, so the request ends without
            // loading.
            if (selectClosestSize(
                            Point(width, 50),
                            Point(width, 90),
                            Point(width, 250)) < 0) return
        }
        if (checkReady()) {
            postLoaded()
            return
        }
        // The AdView is built once with the size chosen at that moment, and later loads reuse it
        // until dispose clears the field.
        var adView = this.adView
        if (adView == null) {
            val fbSize: com.facebook.ads.AdSize
            // selectedIndex follows the order of the points above: 0 is 50 high, 1 is 90 and 2 is
            // 250.
            when (selectedIndex) {
                0 -> fbSize = AdSize.BANNER_HEIGHT_50
                1 -> fbSize = AdSize.BANNER_HEIGHT_90
                2 -> fbSize = AdSize.RECTANGLE_HEIGHT_250
                else -> {
                    notifySizeMismatch()
                    return
                }
            }
            // Falls back to the core context when this agent has none.
            adView = AdView(context
                    ?: AdsCore.instance.getContext(), placement, fbSize)
            this.adView = adView
        }
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(this).build())

        super.requestAd()
    }

    override fun getView(): View? = adView

    override fun onAdClicked(ad: Ad?) = postClick()

    override fun onAdLoaded(ad: Ad?) = postLoaded()

    override fun onError(ad: Ad?, error: AdError) {
        scheduleLoadError("${error.errorMessage} Code ${error.errorCode}", 180f)
    }

    override fun onLoggingImpression(ad: Ad?) {
    }

    override fun dispose() {
        super.dispose()
        // Resetting the index makes the next requestAd pick a size again.
        selectedIndex = -1
        postTarget(adView)
        adView = null
    }

    /**
     * Ready only while the base state is ready and the SDK has not marked the loaded ad
     * invalidated; with no AdView the comparison with false fails.
     */
    override fun checkReady(): Boolean {
        return isReady() && adView?.isAdInvalidated == false
    }
}
