/*
 * Bridges the InMobi SDK into the mediation framework: a network object configures and starts the
 * SDK, then builds agents for banner, interstitial and rewarded placements. configureLoadingMode
 * reads the account ID into version and switches each format to bid (RTB) mode when its key
 * appears in the settings. initializeSdk then posts invoke to the handler, which applies targeting
 * and consent and calls InMobiSdk.init with this object as listener. Each agent creates its InMobi
 * ad object in onDelayed. It loads directly, or through the preload manager when expirable, and
 * hands load failures back to handleRequestFailure on the adapter.
 */
package com.cleversolutions.adapters.inmobi

import android.view.View
import android.widget.FrameLayout
import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.AdSettings
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.PriceUpdateTask
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.basement.HandlerUtils
import com.cleversolutions.internal.AdsCore
import com.cleversolutions.internal.DebugFlags
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAdRequestStatus.StatusCode
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import org.json.JSONObject

/**
 * Implementing () -> Unit lets the adapter hand itself to HandlerUtils.postDelayed, so invoke()
 * carries out the actual SDK setup.
 */
class InMobiAdapter : MediationNetwork("InMobi"), SdkInitializationListener, () -> Unit {

    /**
     * Each flag only flips from false to true in configureLoadingMode. It picks the _rtb placement
     * key and becomes the agents' expirable value, so agents created before that step use the
     * plain placement keys.
     */
    private var rewardRtbEnabled = false
    private var bannerRtbEnabled = false
    private var interRtbEnabled = false

    override fun createBannerAd(info: AdSettings): ViewAgent {
        // With RTB on, the placement comes from banner_rtb instead of banner_PlacementID, and the
        // same flag makes the agent expirable.
        val placementId = info.getLong(
            if (bannerRtbEnabled) "banner_rtb" else "banner_PlacementID",
            1577468841783L, null)
        return InMobiBannerAgent(placementId, this, bannerRtbEnabled)
    }

    override fun createInterstitialAd(info: AdSettings): MediationBase {
        val placementId = info.getLong(
            if (interRtbEnabled) "inter_rtb" else "inter_PlacementID",
            1576410358991L, null)
        return InMobiInterstitialAgent(placementId, this, interRtbEnabled)
    }

    /**
     * Runs on the handler after initializeSdk posts it. The result reaches the framework through
     * postInitResult here, or through onInitializationComplete once InMobiSdk.init finishes.
     */
    override fun invoke() {
        val context = AdsCore.context
        if (context == null) {
            postInitResult(false, "Context is null")
            return
        }
        AndroidAds.settings.let { settings ->
            // Apply Age mark
            if (settings.age != 0) {
                // An age of 0 counts as unset and is not sent to the SDK.
                InMobiSdk.setAge(settings.age)
            }

            // Apply Gender mark: 1 is male, 2 is female
            if (settings.gender == 1) {
                // Any gender value other than 1 or 2 leaves the SDK gender untouched.
                InMobiSdk.setGender(InMobiSdk.Gender.MALE)
            } else if (settings.gender == 2) {
                InMobiSdk.setGender(InMobiSdk.Gender.FEMALE)
            }

            // Apply user Location
            settings.location?.let {
                InMobiSdk.setLocation(it)
            }
        }

        val consentFlag: Boolean
        val consentObject: JSONObject?
        val accId = version
        val gdprValue = getConfigValue("IM_gdpr")
        // An IM_gdpr config value overrides the debug consent: "1" marks consent available, any
        // other value marks it unavailable, and a consent object is sent in both cases.
        if (gdprValue != null) {
            consentFlag = gdprValue == "1"
            consentObject = JSONObject()
        } else {
            // 0 means the consent status is unknown, 1 means it was accepted
            val status = AndroidAds.debugConfig.userConsent
            consentFlag = status == 1
            // With unknown status no consent object is passed to init. Any other status sends one,
            // with consent available only when the status is 1.
            consentObject = if (status == 0) null else JSONObject()
        }
        // The object marks GDPR as applying and carries the consent string from IM_iab when that
        // config value exists.
        consentObject?.also {
            it.put("gdpr_consent_available", consentFlag)
            it.put("gdpr", "1")
            getConfigValue("IM_iab")?.let { consent ->
                it.put("gdpr_consent", consent)
            }
        }
        // This adapter is the SdkInitializationListener, so the outcome arrives in
        // onInitializationComplete.
        InMobiSdk.init(context, accId, consentObject, this)
    }

    override fun initializeSdk() {
        // version holds the account ID; when configureLoadingMode found none, init fails at once
        // without any SDK call.
        if (version.isEmpty()) {
            postInitResult(false, "Empty account ID")
        } else {
            InMobiSdk.setLogLevel(
                if (DebugFlags.debugMode) {
                    InMobiSdk.LogLevel.DEBUG
                } else {
                    InMobiSdk.LogLevel.NONE
                }
            )
            InMobiSdk.setApplicationMuted(false)
            // A zero delay still defers invoke to the handler rather than running it inline.
            HandlerUtils.postDelayed(0L, this)
        }
    }

    /**
     * Rewarded ads reuse the interstitial agent; completion comes from onRewardsUnlocked in its
     * listener.
     */
    override fun createRewardedAd(info: AdSettings): MediationBase {
        val placementId = info.getLong(
            if (rewardRtbEnabled) "reward_rtb" else "reward_PlacementID",
            1577998275231L, null)
        return InMobiInterstitialAgent(placementId, this, rewardRtbEnabled)
    }

    override fun setLoggingEnabled(enabled: Boolean) {
        InMobiSdk.setLogLevel(
            if (enabled) InMobiSdk.LogLevel.DEBUG
            else InMobiSdk.LogLevel.NONE
        )
    }

    override fun onInitializationComplete(error: Error?) {
        // A null error means success, and the message is then empty.
        val message = error?.localizedMessage ?: ""
        postInitResult(error == null, message)
    }

    override fun configureLoadingMode(info: AdSettings) {
        info.setLoadingModeDefault(2)
        // The account ID is read only while version is empty, so later settings cannot replace the
        // first non-empty value.
        if (version.isEmpty()) {
            setVersion(info.getString("AccountID",
                "YOUR_INMOBI_ACCOUNT_ID", ""))
        }
        // RTB flags are sticky: once any settings object contains the key, that format stays in
        // bid mode for all later agents.
        if (!bannerRtbEnabled && info.settings
                .contains("banner_rtb")) {
            bannerRtbEnabled = true
        }
        if (!interRtbEnabled && info.settings
                .contains("inter_rtb")) {
            interRtbEnabled = true
        }
        if (!rewardRtbEnabled && info.settings
                .contains("reward_rtb")) {
            rewardRtbEnabled = true
        }
    }

    /**
     * Maps an InMobi failure status to the agent's outcome. For example, NETWORK_UNREACHABLE
     * schedules "Poor internet connection" with 10 as the second argument and returns. NO_FILL
     * only sets its message and reaches the final one-argument scheduleLoadError call.
     */
    fun handleRequestFailure(
        agent: MediationBase,
        error: InMobiAdRequestStatus,
    ) {
        val errorMessage: String
        // Throttling, GDPR and network statuses schedule a delayed load error instead of failing
        // at once. AD_ACTIVE reports the agent loaded, and all other statuses post an immediate
        // error.
        when (error.statusCode) {
            StatusCode.NO_FILL -> errorMessage = "No Fill"
            StatusCode.EARLY_REFRESH_REQUEST -> {
                agent.scheduleLoadError(
                    "The Ad Request cannot be done so frequently", 5f)
                return
            }
            StatusCode.GDPR_COMPLIANCE_ENFORCED -> {
                agent.scheduleLoadError("Is not GDPR compliant", 5f)
                return
            }
            // AD_ACTIVE is treated as success, so the agent is reported loaded rather than failed.
            StatusCode.AD_ACTIVE -> {
                agent.postLoaded()
                return
            }
            StatusCode.NETWORK_UNREACHABLE -> {
                agent.scheduleLoadError("Poor internet connection", 10f)
                return
            }
            else -> errorMessage = error.message
        }
        agent.scheduleLoadError(errorMessage)
    }

    /**
     * Banner agent that wraps each InMobiBanner in a FrameLayout, so getView returns the container
     * instead of the SDK view.
     */
    class InMobiBannerAgent(
        val placementId: Long,
        val adapter: InMobiAdapter,
        expirable: Boolean,
    ) : ViewAgent() {
        private var bannerContainer: FrameLayout? = null
        private var banner: InMobiBanner? = null
        /**
         * True between a successful bid fetch and the load that consumes it; it stops onDelayed
         * from rebuilding the banner that holds the fetched ad.
         */
        private var bannerLoaded = false
        private val listener = BannerListener()

        init {
            this.expirable = expirable
        }

        /**
         * An expired bid drops the fetched-ad flag, so the next onDelayed builds a fresh banner.
         */
        override fun onBidExpired() {
            super.onBidExpired()
            bannerLoaded = false
        }

        override fun getView(): View? {
            return bannerContainer
        }

        override fun requestAd() {
            if (!ensureBestSize()) return
            // A banner that is already ready is reported loaded again instead of loading anew.
            if (isReady()) {
                postLoaded()
                return
            }
            super.requestAd()
            // The banner itself is built in onDelayed, because construction needs an activity.
            postDelayedEvent()
        }

        override fun onDelayed() {
            try {
                val activity = requireActivity()
                // After a bid fetch the existing banner is reused. Otherwise the old one is
                // destroyed and replaced, and a destroy failure is only reported.
                val banner = if (bannerLoaded) {
                    this.banner!!
                } else {
                    try {
                        this.banner?.destroy()
                    } catch (e: Throwable) {
                        reportError("Destroy error: $e")
                    }
                    val banner = InMobiBanner(activity, placementId)
                    // Auto refresh and animation are turned off so new ads come only from this
                    // agent's requests.
                    banner.setEnableAutoRefresh(false)
                    banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF)
                    banner.setListener(listener)
                    this.banner = banner

                    // The banner and its container share the pixel size from resolveSize; the
                    // container copies these params.
                    val bannerParams = FrameLayout.LayoutParams(
                        resolveSize().widthPx(banner.context),
                        resolveSize().heightPx(banner.context)
                    )
                    banner.layoutParams = bannerParams

                    bannerContainer = FrameLayout(activity.applicationContext).apply {
                        this.layoutParams = FrameLayout.LayoutParams(bannerParams)
                        addView(banner)
                    }
                    banner
                }
                // Non-bidding banners load straight away. A bidding banner first preloads;
                // onAdFetchSuccessful then sets bannerLoaded and posts the price, and the next
                // onDelayed takes the middle branch to load that ad.
                if (!expirable) {
                    banner.load(activity)
                } else if (bannerLoaded) { // Load the ad already fetched by the bid
                    bannerLoaded = false
                    banner.preloadManager.load()
                } else { // Fetch the ad to get its bid
                    banner.preloadManager.preload()
                }
            } catch (e: Throwable) {
                // On any failure the partly built state is cleared so the next attempt starts from
                // scratch, and the error is rethrown.
                this.banner = null
                bannerContainer = null
                bannerLoaded = false
                throw e
            }
        }

        override fun dispose() {
            super.dispose()
            // The banner is destroyed on the main thread, as onDelayed destroys an old one.
            banner?.let { HandlerUtils.runOnMain(0L) { it.destroy() } }
            // Clearing the references and flag makes a later request rebuild the banner.
            bannerContainer = null
            banner = null
            bannerLoaded = false
        }

        inner class BannerListener : BannerAdEventListener() {

            private val adapter get() = this@InMobiBannerAgent.adapter

            override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner, info: AdMetaInfo) {
                postLoaded()
            }

            override fun onAdLoadFailed(inMobiBanner: InMobiBanner, error: InMobiAdRequestStatus) {
                adapter.handleRequestFailure(this@InMobiBannerAgent, error)
            }

            override fun onAdFetchFailed(inMobiBanner: InMobiBanner, error: InMobiAdRequestStatus) {
                // Fetch callbacks matter only in bid mode and are ignored for direct loads.
                if (expirable) {
                    bannerLoaded = false
                    adapter.handleRequestFailure(this@InMobiBannerAgent, error)
                }
            }

            override fun onAdFetchSuccessful(inMobiBanner: InMobiBanner, info: AdMetaInfo) {
                if (expirable) {
                    val bid = info.bid
                    // A bid of 0.0001 or less counts as no price: for example, 0.00005 schedules a
                    // load error instead of a price update.
                    if (bid > 0.0001) {
                        bannerLoaded = true
                        HandlerUtils.runOnMain(PriceUpdateTask(
                            this@InMobiBannerAgent, bid))
                    } else {
                        scheduleLoadError("Loaded but failed to Fetch CPM")
                    }
                }
            }

            override fun onAdClicked(inMobiBanner: InMobiBanner, map: Map<Any, Any>) {
                postClick()
            }
        }
    }

    /**
     * Full-screen agent used for both interstitial and rewarded placements. The ad object is kept
     * from the bid fetch until its load and is shown through onShow.
     */
    class InMobiInterstitialAgent(
        val placementId: Long,
        val adapter: InMobiAdapter,
        expirable: Boolean,
    ) : MediationBase() {
        private var interstitial: InMobiInterstitial? = null
        private var interstitialLoaded = false
        private val listener = InterstitialListener()

        init {
            this.expirable = expirable
        }

        override fun onBidExpired() {
            super.onBidExpired()
            interstitialLoaded = false
            // Unlike the banner, the ad object is dropped too, so the next onDelayed constructs a
            // new one.
            interstitial = null
        }

        override fun onShow() {
            // Expects an interstitial to exist; onDelayed sets it before any load can succeed.
            interstitial!!.show()
        }

        override fun requestAd() {
            // There is no ready shortcut here, unlike the banner, so every request goes through
            // onDelayed.
            postDelayedEvent()
        }

        override fun onDelayed() {
            // The interstitial whose bid was fetched loads that ad; otherwise a new one is built.
            val interstitial = this.interstitial.takeIf { expirable && interstitialLoaded }
                ?: InMobiInterstitial(requireActivity(), placementId, listener)
            this.interstitial = interstitial
            // Same three-way choice as the banner: a direct load, the load of a fetched bid, or a
            // preload to fetch the bid.
            if (!expirable) {
                interstitial.load()
            } else if (interstitialLoaded) { // Load the ad already fetched by the bid
                interstitialLoaded = false
                interstitial.preloadManager.load()
            } else { // Fetch the ad to get its bid
                interstitial.preloadManager.preload()
            }
        }

        override fun dispose() {
            super.dispose()
            interstitial = null
        }

        /**
         * Ready needs both the framework flag and an ad object; canShow also asks the SDK whether
         * the ad is still ready.
         */
        override fun isReady(): Boolean
            = ready && interstitial != null

        override fun checkReady(): Boolean {
            return isReady() && waitIsReady()
        }

        override fun canShow(): Boolean
            = interstitial?.isReady ?: false

        inner class InterstitialListener : InterstitialAdEventListener() {

            private val adapter get() = this@InMobiInterstitialAgent.adapter

            override fun onAdLoadSucceeded(interstitial: InMobiInterstitial, info: AdMetaInfo) {
                postLoaded()
            }

            override fun onAdLoadFailed(
                interstitial: InMobiInterstitial,
                error: InMobiAdRequestStatus,
            ) {
                // A load failure clears the fetched flag, so the next attempt fetches a new bid.
                interstitialLoaded = false
                adapter.handleRequestFailure(this@InMobiInterstitialAgent, error)
            }

            override fun onAdFetchSuccessful(interstitial: InMobiInterstitial, info: AdMetaInfo) {
                if (expirable) {
                    val bid = info.bid
                    if (bid > 0.0001) {
                        interstitialLoaded = true
                        HandlerUtils.runOnMain(PriceUpdateTask(
                            this@InMobiInterstitialAgent, bid))
                    } else {
                        scheduleLoadError("Loaded but failed to Fetch CPM")
                    }
                }
            }

            override fun onAdFetchFailed(
                interstitial: InMobiInterstitial,
                error: InMobiAdRequestStatus,
            ) {
                if (expirable) {
                    interstitialLoaded = false
                    adapter.handleRequestFailure(this@InMobiInterstitialAgent, error)
                }
            }

            override fun onAdDisplayed(interstitial: InMobiInterstitial, info: AdMetaInfo) {
                postShown()
            }

            override fun onAdDismissed(interstitial: InMobiInterstitial) {
                // Dismissal clears the flag, so a later request builds a new interstitial instead
                // of reusing this one.
                interstitialLoaded = false
                postClosed()
            }

            override fun onAdDisplayFailed(interstitial: InMobiInterstitial) {
                // Display failures carry no SDK detail here, so a fixed "Internal" message is
                // reported.
                postShowError("Internal", -1L)
            }

            override fun onAdClicked(interstitial: InMobiInterstitial, map: Map<Any, Any>) {
                postClick()
            }

            override fun onRewardsUnlocked(
                interstitial: InMobiInterstitial,
                rewards: Map<Any, Any>,
            ) {
                // Unlocked rewards are reported to the framework as completion of the ad.
                postCompleted()
            }
        }
    }
}
