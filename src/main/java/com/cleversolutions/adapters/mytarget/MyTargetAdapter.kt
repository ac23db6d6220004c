/*
 * Connects the myTarget SDK to the mediation layer. It builds one banner, interstitial or rewarded
 * agent per request, using slot IDs from the ad settings. initializeSdk applies the consent flags
 * before MyTargetManager.initSdk runs. It then reports success right away, without waiting for any
 * SDK callback.
 */
package com.cleversolutions.adapters.mytarget

import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.AdSettings
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.AdsCore
import com.cleversolutions.internal.DebugFlags
import com.my.target.common.MyTargetManager
import com.my.target.common.MyTargetPrivacy

internal class MyTargetAdapter : MediationNetwork("myTarget") {

    init {
        MyTargetManager()
    }

    override fun createBannerAd(info: AdSettings): ViewAgent {
        // Demo settings ignore the configured slots and use fixed IDs, in constructor order:
        // standard, leaderboard, medium rectangle, adaptive.
        if (info.isDemo()) return MyTargetBannerAd(7250, 81624, 64525, 794557)

        // A missing key yields 0, which the banner agent treats as no slot for that size and
        // replaces with the standard slot.
        val settings = info.readSettings()
        return MyTargetBannerAd(
            settings.optInt("banner_SlotID", 0),
            settings.optInt("banner_LeadID", 0),
            settings.optInt("banner_MrecID", 0),
            settings.optInt("banner_AdaptID", 0)
        )
    }

    override fun createInterstitialAd(info: AdSettings): MediationBase {
        return MyTargetInterstitialAd(info.getInt("inter_SlotID", 10138, null))
    }

    override fun createRewardedAd(info: AdSettings): MediationBase {
        return MyTargetRewardedAd(info.getInt("reward_SlotID", 45101, null))
    }

    override fun setLoggingEnabled(enabled: Boolean) {
        MyTargetManager.setDebugMode(enabled)
    }

    override fun configureLoadingMode(info: AdSettings) {
        info.setLoadingModeDefault(2)
    }

    override fun initializeSdk() {
        val debugConfig = AndroidAds.debugConfig
        MyTargetManager.setDebugMode(DebugFlags.debugMode)

        // A config value takes precedence. Without one, the debug consent is applied only when it
        // is non-zero, with 1 meaning consent and any other non-zero value meaning refusal.
        val gdpr = getConfigValue("MT_gdpr")
        if (gdpr != null) MyTargetPrivacy.setUserConsent(gdpr == "1")
        else debugConfig.userConsent.takeIf { it != 0 }?.let { MyTargetPrivacy.setUserConsent(it == 1) }

        val ccpa = getConfigValue("MT_ccpa")
        // Only the exact string "0" sets CCPA consent to true here; any other present value sets
        // it to false.
        if (ccpa != null) MyTargetPrivacy.setCcpaUserConsent(ccpa == "0")
        else debugConfig.getCcpaStatus()

        MyTargetManager.initSdk(AdsCore.instance.context)
        postInitResult(true, "")
    }
}
