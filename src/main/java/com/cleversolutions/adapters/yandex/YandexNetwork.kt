/*
 * Plugs the Yandex Ads SDK into the mediation layer. It creates the banner, interstitial and
 * rewarded adapters from AdSettings, with demo block ids as fallbacks, and it initializes the SDK.
 * initializeSdk applies logging and consent first and passes this object as the listener, so
 * onInitializationCompleted reports success through postInitResult.
 */
package com.cleversolutions.adapters.yandex

import android.util.Log
import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.AdSettings
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.AdsCore
import com.cleversolutions.internal.DebugFlags
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.common.MobileAds

class YandexNetwork : MediationNetwork("Yandex"), InitializationListener {

    init {
        Log.v("CAS", "Yandex Ads SDK version ${MobileAds.getLibraryVersion()}")
    }

    override fun createBannerAd(info: AdSettings): ViewAgent {
        return YandexBannerAdapter(
            info.getString(
                "banner_id", "R-M-DEMO-320x50-app_install", null
            )
        )
    }

    override fun createInterstitialAd(info: AdSettings): MediationBase {
        // A demo setup always uses the fixed demo block id; otherwise a missing inter_id yields an
        // empty string.
        return YandexInterstitialAdapter(if (info.isDemo()) "R-M-DEMO-320x480" else {
            info.getString("inter_id", "", null)
        })
    }

    override fun createRewardedAd(info: AdSettings): MediationBase {
        return YandexRewardedAdapter(
            info.getString(
                "reward_id", "R-M-DEMO-rewarded-client-side-rtb", null
            )
        )
    }

    override fun initializeSdk() {
        val debugConfig = AndroidAds.debugConfig
        if (DebugFlags.enabled) setLoggingEnabled(true)
        // Set GDPR consent data.
        getConfigValue("Ya_gdpr")?.let {
            MobileAds.setUserConsent(it == "1")
        } ?: run {
            val cas = debugConfig.userConsent
            if (cas != 0) MobileAds.setUserConsent(cas == 1)
        }
        // Initialize the Yandex Ads SDK.
        MobileAds.initialize(AdsCore.context, this)
    }

    override fun setLoggingEnabled(enabled: Boolean) {
        MobileAds.enableLogging(enabled)
    }

    override fun initializeSdkSimple() {
        // The listener here does nothing, so this path posts no init result.
        MobileAds.initialize(AdsCore.context) { }
    }

    override fun configureLoadingMode(info: AdSettings) {
        info.setLoadingModeDefault(2)
    }

    override fun onInitializationCompleted() {
        postInitResult(true, "")
    }
}
