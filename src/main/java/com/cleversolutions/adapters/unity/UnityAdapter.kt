/*
 * Connects Unity Ads to the mediation layer with one adapter and two agents: UnityBannerAd for
 * banners, and UnityVideoAd shared by interstitial and rewarded placements. configureLoadingMode
 * stores the game ID through setVersion, so it must run before initializeSdk reads version.
 * initializeSdk checks the ID and platform support, then schedules invoke on the handler. invoke
 * writes mediation metadata, calls UnityAds.initialize with this adapter as listener, and commits
 * privacy metadata. The init result arrives later through the listener callbacks.
 */
package com.cleversolutions.adapters.unity

import android.graphics.Point
import android.view.View
import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.android.AndroidUtils
import com.cleversolutions.ads.mediation.AdSettings
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.basement.HandlerUtils
import com.cleversolutions.internal.AdsCore
import com.cleversolutions.internal.DebugFlags
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MediationMetaData
import com.unity3d.ads.metadata.MetaData
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

/**
 * Implements a no-argument function type, so the adapter itself can be passed to
 * HandlerUtils.scheduleDelayed as the task that runs invoke.
 */
internal class UnityAdapter : MediationNetwork("Unity"), IUnityAdsInitializationListener, () -> Unit {

    override fun createBannerAd(info: AdSettings): ViewAgent {
        return UnityBannerAd(info.getString("banner_PlacementID", "banner", null))
    }

    override fun createInterstitialAd(info: AdSettings): MediationBase {
        // Interstitial and rewarded ads share UnityVideoAd and differ only in placement key and
        // default.
        return UnityVideoAd(info.getString("inter_PlacementID", "video", null))
    }

    override fun createRewardedAd(info: AdSettings): MediationBase {
        return UnityVideoAd(info.getString("reward_PlacementID", "rewardedVideo", null))
    }

    override fun configureLoadingMode(info: AdSettings) {
        info.setLoadingModeDefault(2)
        // The game ID is read only while no version is set, so later calls keep the first ID.
        if (version.isEmpty()) {
            val gameId = info.getString("GameID", "1384702", "")
            setVersion(gameId)
        }
    }

    override fun setLoggingEnabled(enabled: Boolean) {
        UnityAds.setDebugMode(enabled)
    }

    override fun initializeSdk() {
        if (version.isEmpty()) {
            // Fails at once when no game ID was stored, without touching the SDK.
            postInitResult(false, "Game ID Not Found")

        } else if (!UnityAds.isSupported()) {
            postInitResult(false, "Not supported for API")

        } else {
            // Initialization runs in invoke()
            HandlerUtils.scheduleDelayed(0, this)
        }
    }

    override fun invoke() {
        // When Unity Ads is already initialized, this method does nothing and posts no init
        // result.
        if (!UnityAds.isInitialized()) {
            val context = AndroidUtils.getApplication(AdsCore.instance)
            logInternal("Initialize Unity Ads")
            val debugConfig = AndroidAds.debugConfig
            UnityAds.setDebugMode(DebugFlags.debugMode)

            // Init Mediation Meta
            val meta = MediationMetaData(context)
            meta.setName("CAS")
            meta.setVersion("2.1.2")
            meta.commit()

            // Init SDK
            UnityAds.initialize(context, version, isTestMode(), true, this)

            // Init Privacy
            val privacy = MetaData(context)

            // A config value takes precedence. Otherwise the debug consent applies only when
            // non-zero, with 1 meaning consent.
            val gdpr = getConfigValue("U_gdpr")
            if (gdpr != null) privacy["gdpr.consent"] = gdpr == "1"
            else debugConfig.userConsent.takeIf { it != 0 }?.let { privacy.set("gdpr.consent", it == 1) }

            val ccpa = getConfigValue("U_ccpa")
            // Any CCPA value other than "0" sets privacy.consent to true.
            if (ccpa != null) privacy["privacy.consent"] = ccpa != "0"
            else debugConfig.getCcpaStatus()
            privacy.commit()
        }
    }

    override fun onInitializationComplete() {
        postInitResult(true, "")
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        postInitResult(false, message ?: "Unknown")
    }

    /**
     * Loads a Unity BannerView at the selected size. One view is created and reused across reloads
     * until dispose hands it to handleTarget, which destroys it.
     */
    class UnityBannerAd(private val placement: String) : ViewAgent(), BannerView.IListener {

        private var bannerView: BannerView? = null

        override fun handleTarget(target: Any) {
            super.handleTarget(target)
            if (target is BannerView) target.destroy()
        }

        /**
         * A view is built only when none exists, so a new size takes effect only after dispose
         * clears the old view.
         */
        override fun onDelayed() {
            var view = bannerView
            if (view == null) {
                val size = adSize
                // BannerView needs an activity; requireActivity runs only when a new view is
                // built.
                view = BannerView(requireActivity(), placement, UnityBannerSize(size.width, size.height))
                bannerView = view
            }
            view.setListener(this)
            view.load()
        }

        override fun requestAd() {
            val currentSize = adSize
            // Proceeds when the current size still matches the resolved one and an index is
            // already selected, or when selectClosestSize finds a match among 320x50 and 728x90.
            // Otherwise this method posts nothing.
            if (currentSize == resolveSize() && selectedIndex >= 0
                || selectClosestSize(arrayOf(Point(320, 50), Point(728, 90))) >= 0
            ) {
                if (isReady()) postLoaded() else {
                    postDelayedEvent()
                    super.requestAd()
                }
            }
        }

        override fun onBannerLoaded(banner: BannerView?) {
            postLoaded()
        }

        override fun onBannerFailedToLoad(banner: BannerView?, errorInfo: BannerErrorInfo?) {
            // No fill uses the default retry. Other errors pass 120 as the second argument, along
            // with the code name and message.
            if (errorInfo == null) scheduleLoadError("Unknown error")
            else if (errorInfo.errorCode == BannerErrorCode.NO_FILL) {
                scheduleLoadError("No Fill")
            } else scheduleLoadError("${errorInfo.errorCode.name}: ${errorInfo.errorMessage}", 120f)
        }

        override fun onBannerClick(banner: BannerView?) {
            postClick()
        }

        override fun onBannerLeftApplication(banner: BannerView?) {
        }

        override fun getView(): View?
            = bannerView

        override fun dispose() {
            super.dispose()
            postTarget(bannerView)
            bannerView = null
        }
    }

    class UnityVideoAd(private val placementId: String) : MediationBase(),
        IUnityAdsLoadListener, IUnityAdsShowListener {

        /**
         * A placement that is already loaded is reported at once, without a new load call.
         */
        override fun onDelayed() {
            if (UnityAds.isReady(placementId)) postLoaded()
            else UnityAds.load(placementId, this)
        }

        override fun requestAd() {
            postDelayedEvent()
        }

        override fun onUnityAdsAdLoaded(placementId: String?) {
            postLoaded()
        }

        override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
            if (error == UnityAds.UnityAdsLoadError.NO_FILL) scheduleLoadError("No Fill")
            else scheduleLoadError(message ?: "Unknown error")
        }

        override fun onShow() {
            val activity = requireActivity()
            // Throws before UnityAds.show rather than showing into a finishing activity.
            if (activity.isFinishing) throw Exception("Target activity is finishing")
            UnityAds.show(activity, placementId, this)
        }

        override fun onUnityAdsShowFailure(
            placementId: String?,
            error: UnityAds.UnityAdsShowError?,
            message: String?
        ) {
            // Only the message is forwarded, with code 0; the Unity error type is dropped.
            postShowError(message ?: "Unknown", 0)
        }

        override fun onUnityAdsShowStart(placementId: String?) {
            postShown()
        }

        override fun onUnityAdsShowClick(placementId: String?) {
            postClick()
        }

        override fun onUnityAdsShowComplete(
            placementId: String?,
            state: UnityAds.UnityAdsShowCompletionState?
        ) {
            // Completion is posted only for a fully watched ad. Closure is posted for every
            // completion state, after any completion.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                postCompleted()
            }
            postClosed()
        }

        override fun canShow(): Boolean {
            // Uses Unity's own ready state for the placement, not the base ready flag.
            return UnityAds.isReady(placementId)
        }

        override fun checkReady(): Boolean {
            return isReady() && waitIsReady()
        }
    }
}
