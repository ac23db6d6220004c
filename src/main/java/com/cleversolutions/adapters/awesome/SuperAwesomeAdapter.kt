/*
 * Plugs the SuperAwesome SDK into the mediation layer. Each banner agent owns an SABannerAd and
 * receives its events directly. Interstitial and rewarded agents share the static SAInterstitialAd
 * and SAVideoAd, whose listener is this adapter, and onEvent routes each event by placement ID to
 * the agent registered in one of two maps; the interstitial map is checked first. initializeSdk
 * sets the listeners, initializes the SDK, configures video closing and then schedules the init
 * result.
 */
package com.cleversolutions.adapters.awesome

import android.view.View
import android.view.ViewGroup
import com.cleversolutions.ads.android.AndroidApplication
import com.cleversolutions.ads.mediation.AdSettings
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.AdsCore
import com.cleversolutions.internal.DebugFlags
import tv.superawesome.lib.sautils.SAUtils
import tv.superawesome.sdk.publisher.AwesomeAds
import tv.superawesome.sdk.publisher.SABannerAd
import tv.superawesome.sdk.publisher.SAEvent
import tv.superawesome.sdk.publisher.SAInterface
import tv.superawesome.sdk.publisher.SAInterstitialAd
import tv.superawesome.sdk.publisher.SAVideoAd

class SuperAwesomeAdapter : MediationNetwork("SuperAwesome"), SAInterface {
    /**
     * Keyed by placement ID. Interstitial and rewarded agents are kept in separate maps, and each
     * map accepts one agent per ID.
     */
    private val placements = LinkedHashMap<Int, SuperAwesomeFullscreenAd>()
    private val rewardPlacements = LinkedHashMap<Int, SuperAwesomeFullscreenAd>()

    override fun createBannerAd(info: AdSettings): ViewAgent {
        if (info.isDemo()) {
            // Demo mode uses fixed IDs for the phone, tablet and MPU banner sizes instead of
            // reading settings.
            return SuperAwesomeBannerAd(30471, 30475, 30472)
        }
        val settings = info.readSettings()
        // Missing keys give 0, which requestAd treats as no ID for that size.
        return SuperAwesomeBannerAd(
                settings.optInt("banner_Id", 0),
                settings.optInt("banner_tablet", 0),
                settings.optInt("banner_mpu", 0))
    }

    override fun createInterstitialAd(info: AdSettings): MediationBase {
        var id: Int
        val isVideo: Boolean
        if (info.isDemo()) {
            SAInterstitialAd.enableTestMode()
            id = 30473
            isVideo = false
        } else {
            val settings = info.readSettings()
            id = settings.optInt("inter_Id", 0)
            // Interstitials need a positive ID, so a missing or zero ID throws.
            if (id < 1) throw Error("Empty ID")
            // Any positive isInterVideo value makes the agent load and play through SAVideoAd
            // instead of SAInterstitialAd.
            isVideo = settings.optInt("isInterVideo", 0) > 0
        }
        // A second agent under the same ID would never receive events, because onEvent finds only
        // the one stored in the map, so creation throws instead.
        if (placements.containsKey(id)) throw Error("Placement already exist")
        val ad = SuperAwesomeFullscreenAd(id, isVideo, false)
        placements[id] = ad
        return ad
    }

    override fun createRewardedAd(info: AdSettings): MediationBase {
        if (info.isDemo()) {
            SAVideoAd.enableTestMode()
        }
        val id = info.getInt("reward_Id", 30479, 0)
        if (rewardPlacements.containsKey(id)) throw Error("Placement already exist")
        // Rewarded placements always play as video with the close warning enabled.
        val ad = SuperAwesomeFullscreenAd(id, true, true)
        rewardPlacements[id] = ad
        return ad
    }

    override fun configureLoadingMode(info: AdSettings) {
        info.setLoadingModeDefault(2)
    }

    override fun initializeSdk() {
        val app = AndroidApplication.getApplication(AdsCore.instance)

        // Set the SAInterface listener.
        SAInterstitialAd.setListener(this)
        SAVideoAd.setListener(this)

        // Initialise the SDK.
        AwesomeAds.init(app, DebugFlags.isTestMode)

        // Configure The Video Ad
        SAVideoAd.disableCloseAtEnd()
        SAVideoAd.setCloseButton(true)

        // The init result is scheduled right after the calls above, without waiting on an SDK
        // callback.
        scheduleInitResult()
    }

    /** The SDK's events of a full-screen placement go to its agent. */
    override fun onEvent(placementId: Int, event: SAEvent) {
        (placements[placementId] ?: rewardPlacements[placementId])?.onEvent(event)
    }


    class SuperAwesomeBannerAd(val bannerId: Int,
                               val tabletBannerId: Int,
                               val mpuBannerId: Int) : ViewAgent(), SAInterface {
        /**
         * Random view ID, between 1000000 and 1500000, that is set on every SABannerAd this agent
         * creates.
         */
        private val adId: Int = SAUtils.randomNumberBetween(1000000, 1500000)
        private var bannerAd: SABannerAd? = null
        /**
         * Set when a load starts and cleared by the next onShow, so play runs once for each loaded
         * banner.
         */
        private var playPending = false

        override fun handleTarget(target: Any) {
            super.handleTarget(target)
            (target as? SABannerAd)?.close()
        }

        override fun requestAd() {
            if (!ensureBestSize()) return
            if (checkReady()) {
                postLoaded()
                return
            }
            // Index 1 uses the tablet ID, 2 the MPU ID and anything else the phone ID. For
            // example, index 2 with mpuBannerId 0 reports a size mismatch.
            val id: Int = when (selectedIndex) {
                1 -> tabletBannerId
                2 -> mpuBannerId
                else -> bannerId
            }
            if (id < 1) {
                notifySizeMismatch()
                return
            }
            val bannerAd = SABannerAd(getActivity())
            bannerAd.setId(adId)
            bannerAd.setListener(this)
            if (isDebug()) bannerAd.setTestMode(true)
            bannerAd.setColorTransparent()
            // Layout params match the selected ad size, so the view takes exactly that area.
            adSize.let {
                bannerAd.layoutParams = ViewGroup.LayoutParams(it.width, it.height)
            }
            bannerAd.load(id)
            this.bannerAd = bannerAd
            playPending = true

            super.requestAd()
        }

        override fun onShow() {
            super.onShow()
            if (playPending) {
                playPending = false
                bannerAd!!.play(getActivity())
            }
        }

        override fun getView(): View? {
            return bannerAd
        }

        override fun dispose() {
            super.dispose()
            postTarget(bannerAd)
            bannerAd = null
        }

        override fun checkReady(): Boolean {
            return isReady() && bannerAd?.hasAdAvailable() == true
        }

        /**
         * The placementId argument is not used. Only load, fill and click events matter to a
         * banner, and the rest are ignored.
         */
        override fun onEvent(placementId: Int, event: SAEvent) {
            when (event) {
                SAEvent.adLoaded, SAEvent.adAlreadyLoaded -> postLoaded()
                SAEvent.adEmpty -> scheduleLoadError("No Fill")
                SAEvent.adFailedToLoad -> scheduleLoadError("Failed to load")
                SAEvent.adClicked -> postClick()
                else -> Unit
            }
        }
    }

    /**
     * showCloseWarning takes effect only when isVideo is true, because only the video path reads
     * it.
     */
    class SuperAwesomeFullscreenAd(val placementId: Int,
                                   val isVideo: Boolean,
                                   val showCloseWarning: Boolean)
        : MediationBase() {

        override fun onDelayed() {
            // If the SDK already holds an ad for this placement, the agent reports it as loaded
            // and skips a new load.
            if (canShow()) {
                postLoaded()
                return
            }
            if (isVideo) {
                SAVideoAd.load(placementId, getActivity())
            } else {
                SAInterstitialAd.load(placementId, getActivity())
            }
        }

        override fun requestAd() {
            postDelayedEvent()
        }

        override fun onShow() {
            if (isVideo) {
                // The close-button warning is a static SDK setting, so it is set before every play
                // to match this agent.
                SAVideoAd.setCloseButtonWarning(showCloseWarning)
                SAVideoAd.play(placementId, getActivity())
            } else {
                SAInterstitialAd.play(placementId, getActivity())
            }
        }

        override fun checkReady(): Boolean {
            return isReady() && waitIsReady()
        }

        override fun canShow(): Boolean {
            return if (isVideo) SAVideoAd.hasAdAvailable(placementId) else SAInterstitialAd.hasAdAvailable(placementId)
        }

        /**
         * Receives only the events that the adapter's onEvent routes by placement ID; events not
         * listed here are ignored.
         */
        fun onEvent(event: SAEvent) {
            when (event) {
                SAEvent.adLoaded, SAEvent.adAlreadyLoaded -> postLoaded()
                SAEvent.adEmpty -> scheduleLoadError("No Fill")
                SAEvent.adFailedToLoad -> scheduleLoadError("Failed to load")
                SAEvent.adShown -> postShown()
                SAEvent.adFailedToShow -> postShowError("Failed to show", 0L)
                SAEvent.adClicked -> postClick()
                SAEvent.adEnded -> postCompleted()
                SAEvent.adClosed -> postClosed()
            }
        }
    }
}
