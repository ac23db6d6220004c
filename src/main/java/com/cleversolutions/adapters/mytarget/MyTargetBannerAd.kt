/*
 * Shows myTarget banners through a MyTargetView chosen by the requested size. requestAd releases
 * the old view, resolves the size and schedules onDelayed. onDelayed maps the size to a slot and
 * format, then builds and loads a fresh view. Listener callbacks report load, no-fill and clicks.
 * dispose hands the view off through postTarget, and handleTarget destroys it later rather than
 * inline.
 */
package com.cleversolutions.adapters.mytarget

import android.util.DisplayMetrics
import android.view.View
import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.AdsCore
import com.my.target.ads.MyTargetView
import kotlin.math.roundToInt

internal class MyTargetBannerAd(
    private val slotId: Int,
    private val leadSlotId: Int,
    private val mrecSlotId: Int,
    private val adaptiveSlotId: Int
) : ViewAgent(), MyTargetView.MyTargetViewListener {

    /**
     * Holds the live view from onDelayed until dispose; getView returns it to the host.
     */
    private var bannerView: MyTargetView? = null

    override fun handleTarget(target: Any) {
        super.handleTarget(target)
        if (target is MyTargetView) {
            target.destroy()
        }
    }

    override fun onDelayed() {
        val context = AdsCore.instance.context
        val reqSize = adSize
        val width = reqSize.width
        val height = reqSize.height
        val sizeType: MyTargetView.AdSize
        var usingID: Int
        // Exact sizes map to fixed formats. A leaderboard or rectangle whose slot is below 1 falls
        // back to the standard slot.
        if (width == 320 && height == 50) {
            usingID = slotId
            sizeType = MyTargetView.AdSize.ADSIZE_320x50
        } else if (width == 728 && height == 90) {
            usingID = leadSlotId
            if (usingID < 1) usingID = slotId
            sizeType = MyTargetView.AdSize.ADSIZE_728x90
        } else if (width == 300 && height == 250) {
            usingID = mrecSlotId
            if (usingID < 1) usingID = slotId
            sizeType = MyTargetView.AdSize.ADSIZE_300x250
        } else if (height < width * 0.75f) {
            usingID = adaptiveSlotId
            if (usingID < 1) usingID = slotId
            val dm = context.resources.displayMetrics
            // Scales the width by density divided by densityDpi/160. For example, density 2.0 at
            // 320 dpi gives 320 * 2 / 2 = 320, so the width is unchanged whenever the two factors
            // agree.
            val dp = width * dm.density / (dm.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
            sizeType = MyTargetView.AdSize.getAdSizeForCurrentOrientation(dp.roundToInt(), context)
        } else {
            notifySizeMismatch()
            return
        }
        // A standard slot of 0 leaves every branch without an ID, so the request is reported as a
        // size mismatch and nothing loads.
        if (usingID < 1) {
            notifySizeMismatch()
            return
        }
        val view = MyTargetView(context)
        view.setSlotId(usingID)
        view.setAdSize(sizeType)
        view.setRefreshAd(false)
        view.setMediationEnabled(false)
        view.setListener(this)
        val customParams = view.customParams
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
        // The view is stored before load() so that getView and dispose can reach it while it is
        // still loading.
        bannerView = view
        view.load()
    }

    override fun requestAd() {
        // A ready ad is reported again without reloading. Otherwise the old view is released
        // first, so only one view is live at a time.
        if (isReady()) postLoaded() else {
            dispose()
            adSize = resolveSize()
            postDelayedEvent()
            super.requestAd()
        }
    }

    override fun onLoad(view: MyTargetView) {
        postLoaded()
    }

    override fun onNoAd(reason: String, view: MyTargetView) {
        scheduleLoadError(reason)
    }

    override fun onShow(view: MyTargetView) {
    }

    override fun onClick(view: MyTargetView) {
        postClick()
    }

    override fun getView(): View?
        = bannerView

    override fun dispose() {
        super.dispose()
        postTarget(bannerView)
        bannerView = null
    }
}
