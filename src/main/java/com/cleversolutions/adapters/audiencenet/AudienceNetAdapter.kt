/*
 * Connects the Audience Network SDK to the mediation layer. The create methods build banner,
 * interstitial and rewarded agents from placement IDs in the ad settings. configureLoadingMode
 * collects the non-empty IDs into placementIds, and initializeSdk passes that set to the SDK's
 * init builder with this object as the init listener. placementIds is filled only in
 * configureLoadingMode, so IDs reach SDK initialization only if that call comes before
 * initializeSdk. The SDK answers through onInitialized, which reports the outcome with
 * postInitResult.
 */
package com.cleversolutions.adapters.audiencenet

import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.AdSettings as MediationSettings
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.AdsCore
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds

class AudienceNetAdapter : MediationNetwork("Facebook"), AudienceNetworkAds.InitListener {

    /**
     * A set, so a placement ID shared by two formats is handed to the SDK once.
     */
    private val placementIds = HashSet<String>()

    override fun createBannerAd(info: MediationSettings): ViewAgent =
            AudienceNetBannerAd(info.getString("banner_PlacementID", "YOUR_PLACEMENT_ID", null))

    override fun createInterstitialAd(info: MediationSettings): MediationBase =
            AudienceNetInterstitialAd(info.getString("inter_PlacementID", "YOUR_PLACEMENT_ID", null))

    override fun createRewardedAd(info: MediationSettings): MediationBase =
            AudienceNetRewardedAd(info.getString("reward_PlacementID", "YOUR_PLACEMENT_ID", null))

    override fun configureLoadingMode(info: MediationSettings) {
        info.setLoadingModeDefault(2)
        // Demo mode registers only the placeholder string that the create methods also pass to
        // getString.
        if (info.isDemo()) {
            placementIds.add("YOUR_PLACEMENT_ID")
        } else {
            // Empty strings from missing keys are skipped, so the SDK is never given a blank
            // placement ID.
            val settings = info.readSettings()
            val ad_PlacementID = settings.optString("banner_PlacementID", "")
            if (ad_PlacementID.isNotEmpty()) {
                placementIds.add(ad_PlacementID)
            }
            var id = settings.optString("inter_PlacementID", "")
            if (id.isNotEmpty()) {
                placementIds.add(id)
            }
            id = settings.optString("reward_PlacementID", "")
            if (id.isNotEmpty()) {
                placementIds.add(id)
            }
        }
    }

    override fun initializeSdk() {
        val core = AdsCore.instance
        val context = core.getContext()

        // The test and debug flags are set before the init builder runs, so they are already in
        // place when the SDK initializes.
        if (isTestMode()) {
            AdSettings.setTestMode(true)
            AdSettings.setDebugBuild(true)
            AdSettings.turnOnSDKDebugger(context)
        }
        AndroidAds.TimeProvider.currentTimeMillis()

        AudienceNetworkAds.buildInitSettings(core.getContext())
                .withPlacementIds(placementIds.toList())
                .withInitListener(this)
                .initialize()
    }

    /**
     * result may be null. A null or unsuccessful result reports failure with the SDK message, or
     * with "Internal error" when there is no message.
     */
    override fun onInitialized(result: AudienceNetworkAds.InitResult?) {
        if (result?.isSuccess == true) {
            postInitResult(true, "")
        } else {
            postInitResult(false, result?.message ?: "Internal error")
        }
    }
}
