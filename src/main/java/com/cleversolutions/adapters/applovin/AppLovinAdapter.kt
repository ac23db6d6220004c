/*
 * Connects the AppLovin SDK to the mediation layer. configureLoadingMode stores the SDK key in
 * version, and initializeSdk later reads it back, applies privacy and debug settings, creates the
 * shared AppLovinSdk and reports the result through postInitResult. The three inner agents, for
 * banner, interstitial and rewarded ads, load through that shared sdk field, so initializeSdk must
 * have run before they make requests. Each agent turns AppLovin load, display, click and playback
 * callbacks into the matching post calls of its base class. All load failures go through
 * reportErrorCode.
 */
package com.cleversolutions.adapters.applovin

import android.graphics.Point
import android.view.View
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.communicator.AppLovinCommunicatorSubscriber
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.AdSettings
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.AdsCore
import com.cleversolutions.internal.DebugFlags

/**
 * Acts as its own SDK initialization listener and communicator subscriber, so the init result and
 * communicator messages come back to this object.
 */
class AppLovinAdapter : MediationNetwork("AppLovin"),
        AppLovinSdk.SdkInitializationListener,
        AppLovinCommunicatorSubscriber {

    /**
     * Set only by initializeSdk. Every agent dereferences it with !!, and setLoggingEnabled does
     * nothing while it is null.
     */
    var sdk: AppLovinSdk? = null

    override fun configureLoadingMode(info: AdSettings) {
        val precache = 2
        info.setLoadingModeDefault(precache)
        // The key is stored in version, which initializeSdk reads as the SDK key. A key that is
        // already set is not overwritten.
        if (version.isEmpty()) setVersion(info.getString(
                "SDK_KEY",
                "YOUR_APPLOVIN_SDK_KEY", ""))
    }

    override fun getCommunicatorId(): String {
        return "cleveradssolutions"
    }

    override fun onMessageReceived(message: AppLovinCommunicatorMessage?) {
        // Any communicator message is only logged as a warning.
        logWarning(message.toString())
    }

    override fun createBannerAd(info: AdSettings): ViewAgent {
        // An empty zone id makes an agent load without a zone. The banner agent then loads by
        // size.
        return AppLovinBannerAgent(info.getString("banner_zoneID", "", ""))
    }

    override fun createInterstitialAd(info: AdSettings): MediationBase {
        return AppLovinInterstitialAgent(info.getString("inter_zoneID", "YOUR_INTER_ZONE_ID", ""))
    }

    override fun createRewardedAd(info: AdSettings): MediationBase {
        return AppLovinRewardedAgent(info.getString("reward_zoneID", "YOUR_REWARD_ZONE_ID", ""))
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        // Success is reported whatever the configuration holds. Failure is reported only from
        // initializeSdk when no key is set.
        postInitResult(true, "")
    }

    override fun initializeSdk() {
        val key = version
        if (key.isEmpty()) {
            // With an empty key, no SDK instance is created and sdk stays null.
            postInitResult(false, "SDK Key Not found")
            return
        }
        val context = AdsCore.context
        val gdpr = getConfigValue("AL_gdpr")
        if (gdpr != null) {
            // Only "1" grants consent. Any other value, such as "0", records refusal.
            AppLovinPrivacySettings.setHasUserConsent(gdpr == "1", context)
        } else {
            // 0 means the consent status is undefined, 1 means accepted
            val consent = AndroidAds.debugConfig.userConsent
            if (consent != 0) {
                // A nonzero value other than 1 records refusal.
                AppLovinPrivacySettings.setHasUserConsent(consent == 1, context)
            }
        }
        val ccpa = getConfigValue("AL_ccpa")
        if (ccpa != null) {
            // Any value except "0" turns do-not-sell on, so "1" sets it to true.
            AppLovinPrivacySettings.setDoNotSell(ccpa != "0", context)
        } else {
            // Without an AL_ccpa value, the CCPA status of the debug config is only read.
            AndroidAds.debugConfig.getCcpaStatus()
        }
        val debugConfig = AndroidAds.debugConfig
        val settings = AppLovinSdkSettings(context)
        settings.isMuted = false
        settings.isVerboseLogging = DebugFlags.verboseLogging
        // Test device ids are passed only when the debug config lists some.
        if (debugConfig.testDeviceIds.isNotEmpty()) settings.setTestDeviceAdvertisingIds(debugConfig
                .testDeviceIds
                .toList())
        val applovin = AppLovinSdk.getInstance(key, settings, context)
        // The instance is stored before initializeSdk(this) is called.
        this.sdk = applovin
        // The mediation provider is set only for the exact value "1".
        if (getConfigValue("AL_max") == "1") {
            applovin.setMediationProvider("max")
        }
        // This adapter is passed as the listener, so the result arrives in onSdkInitialized.
        applovin.initializeSdk(this)
    }

    override fun setLoggingEnabled(enabled: Boolean) {
        sdk?.settings?.isVerboseLogging = enabled
    }

    fun reportErrorCode(agent: MediationBase, code: Int) {
        // Every code becomes one scheduleLoadError call. Some codes pass 120 or 60 as a second
        // argument, and the rest use the method's default. For example, 204 gives "No Fill" with
        // 60, while an unlisted code such as -5 gives "UNSPECIFIED_ERROR -5".
        when (code) {
            -7 -> agent.scheduleLoadError("Invalid Zone", 120f)
            -103 -> agent.scheduleLoadError("No net")
            -102 -> agent.scheduleLoadError("Fetch ad timeout")
            -22 -> agent.scheduleLoadError("SDK Disabled", 120f)
            -800 -> agent.scheduleLoadError("Invalid response or wrong OS", 120f)
            -900 -> agent.scheduleLoadError("Invalid URL", 120f)
            204 -> agent.scheduleLoadError("No Fill", 60f)
            else -> agent.scheduleLoadError("UNSPECIFIED_ERROR $code")
        }
    }

    /**
     * Keeps one AppLovinAdView, created for the first received ad and reused for later loads.
     */
    inner class AppLovinBannerAgent(private val zoneId: String) : ViewAgent(), AppLovinAdClickListener, AppLovinAdLoadListener {
        private var adView: AppLovinAdView? = null

        override fun getView(): View? {
            return adView
        }

        override fun requestAd() {
            // Lock size to IAB standards Banner or Leader
            if (adSize != resolveSize() || selectedIndex < 0) {
                // Index 0 is 320x50 and index 1 is 728x90, the same order in which getAdSize maps
                // to BANNER and LEADER.
                val sizeType = selectClosestSize(arrayOf(Point(320, 50), Point(728, 90)))
                // When no size fits, the method returns with neither a request nor a load error.
                if (sizeType < 0) return
            }
            // A banner that is already loaded is reported loaded again, with no new request.
            if (isReady()) {
                postLoaded()
                return
            }
            if (zoneId.isEmpty()) {
                sdk!!.adService.loadNextAd(getAdSize(), this)
            } else {
                sdk!!.adService.loadNextAdForZoneId(zoneId, this)
            }
            super.requestAd()
        }

        override fun adReceived(ad: AppLovinAd?) {
            // A null ad is treated as a load error.
            if (ad == null) {
                scheduleLoadError("Ad lost view")
                return
            }
            // getAdSize throws for any index other than 0 or 1. That exception, like any from
            // creating or rendering the view, becomes a load error here.
            try {
                var adView = this.adView
                if (adView == null) {
                    adView = AppLovinAdView(sdk, getAdSize(), AdsCore.context)
                    // The click listener is attached once, when the view is created.
                    adView.adClickListener = this
                    this.adView = adView
                }
                adView.renderAd(ad)
                postLoaded()
            } catch (ex: Throwable) {
                scheduleLoadError(ex.toString())
            }
        }

        override fun adClicked(ad: AppLovinAd?) {
            postClick()
        }

        override fun failedToReceiveAd(errorCode: Int) {
            reportErrorCode(this, errorCode)
        }

        override fun onShow() {
            super.onShow()
            // Expects a view to exist, which adReceived ensures after a successful load.
            adView!!.resume()
        }

        override fun hideView() {
            // The view is paused before the base class hides it, and it is resumed in onShow.
            adView?.pause()
            super.hideView()
        }

        override fun handleTarget(target: Any) {
            super.handleTarget(target)
            // Only AppLovinAdView targets are destroyed. Other targets get just the base handling.
            if (target is AppLovinAdView)
                target.destroy()
        }

        override fun dispose() {
            super.dispose()
            // The view is handed to postTarget before the field is cleared, so the next received
            // ad creates a fresh view.
            postTarget(adView)
            adView = null
        }

        fun getAdSize(): AppLovinAdSize {
            return when (selectedIndex) {
                0 -> AppLovinAdSize.BANNER
                1 -> AppLovinAdSize.LEADER
                else -> throw Exception("Wrong size")
            }
        }
    }

    /**
     * Keeps the last received ad and renders it in a new AppLovinInterstitialAd on each show.
     */
    inner class AppLovinInterstitialAgent(private val zoneId: String) : MediationBase(), AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {
        private var ad: AppLovinAd? = null

        override fun isReady(): Boolean {
            // Needs both the base ready flag and a stored ad. A null ad from adReceived, or a
            // failed load, keeps this false.
            return ready && ad != null
        }

        override fun requestAd() {
            if (zoneId.isEmpty())
                sdk!!.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, this)
            else
                sdk!!.adService.loadNextAdForZoneId(zoneId, this)
        }

        override fun onShow() {
            // Falls back to AdsCore.context when the agent has no context of its own.
            val interstitial = AppLovinInterstitialAd.create(sdk, context ?: AdsCore.context)
            interstitial.adClickListener = this
            // Listeners are set before showAndRender so that display and click callbacks reach
            // this agent.
            interstitial.adDisplayListener = this
            interstitial.showAndRender(ad)
        }

        override fun adReceived(ad: AppLovinAd?) {
            this.ad = ad
            postLoaded()
        }

        override fun failedToReceiveAd(errorCode: Int) {
            ad = null
            reportErrorCode(this, errorCode)
        }

        override fun adDisplayed(ad: AppLovinAd?) {
            postShown()
        }

        override fun adHidden(ad: AppLovinAd?) {
            postClosed()
        }

        override fun adClicked(ad: AppLovinAd?) {
            postClick()
        }

    }

    /**
     * The incentivized interstitial is created on the first request and then reused for every
     * later one.
     */
    inner class AppLovinRewardedAgent(private val zoneId: String) : MediationBase(), AppLovinAdVideoPlaybackListener, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {

        private var incentivizedAd: AppLovinIncentivizedInterstitial? = null

        override fun isReady(): Boolean {
            // Readiness also asks AppLovin whether the preloaded ad can be displayed.
            return ready && incentivizedAd?.isAdReadyToDisplay == true
        }

        override fun requestAd() {
            // An empty zone id creates the ad without a zone. The result is cached, so later
            // requests only preload again.
            val ad = incentivizedAd ?: if (zoneId.isEmpty()) {
                AppLovinIncentivizedInterstitial.create(sdk)
            } else {
                AppLovinIncentivizedInterstitial.create(zoneId, sdk)
            }.also { incentivizedAd = it }
            ad.preload(this)
        }

        override fun onShow() {
            // The reward listener argument is null, and this agent fills the other three listener
            // arguments. Completion is signalled only through videoPlaybackEnded.
            incentivizedAd!!.show(context
                    ?: AdsCore.context, null, this, this, this)
        }

        override fun adReceived(ad: AppLovinAd?) {
            postLoaded()
        }

        override fun failedToReceiveAd(errorCode: Int) {
            reportErrorCode(this, errorCode)
        }

        override fun videoPlaybackBegan(ad: AppLovinAd?) {
        }

        override fun videoPlaybackEnded(ad: AppLovinAd?, percentViewed: Double, fullyWatched: Boolean) {
            // Completion needs fullyWatched. percentViewed is ignored, so a partly watched video
            // posts no completion.
            if (fullyWatched) postCompleted()
        }

        override fun adDisplayed(ad: AppLovinAd?) {
            postShown()
        }

        override fun adHidden(ad: AppLovinAd?) {
            postClosed()
        }

        override fun adClicked(ad: AppLovinAd?) {
            postClick()
        }
    }

}
