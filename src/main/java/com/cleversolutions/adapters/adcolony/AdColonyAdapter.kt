/*
 * Connects the AdColony SDK to the mediation layer: configureLoadingMode collects the app id and
 * zone ids from settings, initializeSdk configures the SDK with them, and the create methods build
 * one agent per ad format. initializeSdk must run after configureLoadingMode, because it fails
 * when no zones were collected and it empties both zone sets once it is done. Banner agents
 * request views through BannerListener. Interstitial and rewarded agents share InterstitialAgent,
 * whose InterstitialListener holds the loaded ad. Rewarded listeners are kept in listenersByZone,
 * so the reward callback on the adapter can reach the matching agent through ZoneCloseAction.
 */
package com.cleversolutions.adapters.adcolony

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
import com.adcolony.sdk.AdColonyZone
import com.adcolony.sdk.e3
import com.adcolony.sdk.m1
import com.adcolony.sdk.r0
import com.adcolony.sdk.r_2
import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.ads.mediation.AdSettings
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.basement.HandlerUtils
import com.cleversolutions.internal.AdsCore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import org.json.JSONArray
import org.json.JSONObject

/**
 * initializeSdk registers the adapter in r_2.q0().q, so onReward receives the SDK's reward
 * callbacks and passes them on through listenersByZone.
 */
class AdColonyAdapter : MediationNetwork("AdColony"), AdColonyRewardListener {
    /**
     * Holds the interstitial and rewarded zone ids collected by configureLoadingMode. Because it
     * is a set, an inter_Id equal to the reward_Id is kept once. Banner ids are merged in just
     * before configuration, and both sets are emptied afterwards.
     */
    val zoneIds = hashSetOf<String>()
    /**
     * Kept apart from zoneIds, so the empty-zone check in initializeSdk looks only at interstitial
     * and rewarded zones.
     */
    val bannerZoneIds = hashSetOf<String>()
    /**
     * Only createRewardedAd adds entries, one per zone. Interstitial agents are not stored, so a
     * reward for an interstitial zone finds nothing here.
     */
    val listenersByZone = mutableMapOf<String, InterstitialListener>()

    override fun createBannerAd(info: AdSettings): ViewAgent {
        return BannerAgent(info.getString("banner_Id", "ADCOLONY_BANNER_ZONE_ID", null))
    }

    override fun createInterstitialAd(info: AdSettings): MediationBase {
        return InterstitialAgent(info.getString("inter_Id", "ADCOLONY_INTER_ZONE_ID", null), false)
    }

    override fun createRewardedAd(info: AdSettings): MediationBase {
        val zone = info.getString("reward_Id", "ADCOLONY_REWARD_ZONE_ID", null)
        // A second rewarded agent for the same zone is refused by throwing, so each zone maps to
        // exactly one listener.
        if (listenersByZone.contains(zone)) throw Exception("Placement already exist")
        val agent = InterstitialAgent(zone, true)
        listenersByZone[zone] = agent.listener
        return agent
    }

    /* Initialize Block */

    override fun initializeSdk() {
        val appId = version
        if (appId.isEmpty()) {
            postInitResult(false, "App ID Not found")
            return
        }
        // This runs before the banner ids are merged in, so settings that hold only a banner zone
        // stop here.
        if (zoneIds.isEmpty()) {
            postInitResult(false, "Have no zones")
            return
        }
        val context: Context? = AndroidAds.getContext(AdsCore.manager)
        val clientOptions = AdColonyAppOptions()
        r_2.o0(clientOptions.d, "test_mode", isTestMode())
        r_2.o0(clientOptions.d, "keep_screen_on", true)

        // An AC_MW value of "1" turns multi-window on and any other present value turns it off. An
        // absent key leaves the option unset.
        getConfigValue("AC_MW")?.let {
            r_2.o0(clientOptions.d, "multi_window_enabled", it == "1")
        }
        getConfigValue("AC_store")?.let {
            r_2.V(clientOptions.d, "origin_store", it)
        }
        // A configured AC_gdpr string wins. Otherwise a userConsent of 0 leaves GDPR unset, 1
        // sends consent "1", and any other value sends "0".
        getConfigValue("AC_gdpr")?.let {
            clientOptions.setPrivacyFrameworkRequired("GDPR", true)
            clientOptions.setPrivacyConsentString("GDPR", it)
        } ?: run {
            val consent = AndroidAds.settings.userConsent
            if (consent != 0) {
                clientOptions.setPrivacyFrameworkRequired("GDPR", true)
                clientOptions.setPrivacyConsentString("GDPR", if (consent == 1) "1" else "0")
            }
        }
        getConfigValue("AC_ccpa")?.let {
            clientOptions.setPrivacyFrameworkRequired("CCPA", true)
            // The value is inverted: an AC_ccpa of "1" is sent as consent "0", and any other value
            // is sent as "1".
            clientOptions.setPrivacyConsentString("CCPA", if (it == "1") "0" else "1")
        } ?: run {
            AndroidAds.settings.getCcpaStatus()
            // CCPA not enabled automatically
        }
        // Banner zones join the same array, so one configuration covers every format.
        zoneIds.addAll(bannerZoneIds)
        val zones = zoneIds.toTypedArray<String>()

        // Configure AdColony with the app id and all collected zones
        val success = run configure@{
            // Each early exit logs through the controller and yields false. The one exception is
            // the unchanged-zone case, which yields true without configuring again.
            if (r0.a(0, null)) {
                r_2.q0().l().e(
                    0, 1, "Cannot configure AdColony; configuration mechanism requires 5 seconds between attempts.", false
                )
                return@configure false
            }
            val appContext = context ?: r_2.a_4
            if (appContext == null) {
                r_2.q0().l().e(
                    0, 1, "Ignoring call to AdColony.configure() as the provided Activity or Application context is null and we do not currently hold a reference to either for our use.", false
                )
                return@configure false
            }
            if (Looper.myLooper() == null) Looper.prepare()
            // The app id and zone list are compared with the previous ones only when r_2.z0()
            // holds and the stored options lack reconfigurable.
            if (r_2.z0() && !r_2.q0().o().d.optBoolean("reconfigurable")) {
                val controller = r_2.q0()
                if (controller.o().a_4 != appId) {
                    r_2.q0().l().e(
                        0, 1, "Ignoring call to AdColony.configure() as the app id does not match what was used during the initial configuration.", false
                    )
                    return@configure false
                }
                val previousZones = controller.o().b
                // Both arrays are sorted in place, so order does not matter: zones b,a against
                // previous a,b compare equal and configure returns true. The sorted zones array is
                // also the one later passed to clientOptions.b.
                val sameZones = if (previousZones != null && zones.size == previousZones.size) {
                    Arrays.sort(zones)
                    Arrays.sort(previousZones)
                    Arrays.equals(zones, previousZones)
                } else {
                    false
                }
                if (sameZones) {
                    r_2.q0().l().e(
                        0, 1, "Ignoring call to AdColony.configure() as the same zone ids were used during the previous configuration.", false
                    )
                    return@configure true
                }
            }
            SimpleDateFormat("HH:mm:ss:SSS", Locale.US).format(Date(System.currentTimeMillis()))
            var allZonesEmpty = true
            for (zone in zones) {
                if (zone != "") allZonesEmpty = false
            }
            if (appId == "" || allZonesEmpty) {
                r_2.q0().l().e(
                    0, 0, "AdColony.configure() called with an empty app or zone id String.", false
                )
                return@configure false
            }
            // r_2.c_4 is set before r_2.B runs. The reward-listener registration below and both
            // requestAd paths test this same flag.
            r_2.c_4 = true
            clientOptions.a(appId)
            clientOptions.b(zones)
            r_2.B(appContext, clientOptions, false)

            // Store the app id and the known zone ids for the next launch
            val appInfoPath = r_2.q0().q().b() + "/adc3/AppInfo"
            var appInfo = JSONObject()
            if (File(appInfoPath).exists()) appInfo = r_2.t0(appInfoPath)
            val newAppInfo = JSONObject()
            // Zones are merged only while the stored appId matches. For example, stored a,b with
            // current zones b,c gives a,b,c. A different or missing appId replaces the list with
            // the current zones.
            if (appInfo.optString("appId") == appId) {
                val zoneArray = appInfo.optJSONArray("zoneIds") ?: JSONArray()
                for (zone in zones) {
                    var found = false
                    for (i in 0 until zoneArray.length()) {
                        if (zoneArray.optString(i) == zone) {
                            found = true
                            break
                        }
                    }
                    if (!found) zoneArray.put(zone)
                }
                r_2.W(newAppInfo, "zoneIds", zoneArray)
                r_2.V(newAppInfo, "appId", appId)
            } else {
                val zoneArray = JSONArray()
                for (zone in zones) zoneArray.put(zone)
                r_2.W(newAppInfo, "zoneIds", zoneArray)
                r_2.V(newAppInfo, "appId", appId)
            }
            r_2.J0(newAppInfo, appInfoPath)
            true
        }

        // Both sets are cleared whether or not configuration succeeded. A later initializeSdk with
        // no configureLoadingMode before it therefore fails with Have no zones.
        zoneIds.clear()
        bannerZoneIds.clear()

        // Register this adapter as the reward listener
        if (!r_2.c_4) {
            r_2.q0().l().e(
                0, 1, "Ignoring call to AdColony.setRewardListener() as AdColony has not yet been configured.", false
            )
        } else {
            // InterstitialAgent.onShow logs a warning when this field is null for a rewarded zone.
            r_2.q0().q = this
        }

        // Both a fresh configuration and the unchanged-zone case count as success and schedule the
        // success result.
        if (success) scheduleInitResult()
        else postInitResult(false, "Internal Error on Configuration")
    }

    override fun configureLoadingMode(info: AdSettings) {
        info.setLoadingModeDefault(2)

        if (info.isDemo()) {
            // version is filled only when it is empty, so a value set before this call wins over
            // the demo id or the settings.
            if (version.isEmpty()) version = "ADCOLONY_APP_ID"
            bannerZoneIds.add("ADCOLONY_BANNER_ZONE_ID")
            zoneIds.add("ADCOLONY_INTER_ZONE_ID")
            zoneIds.add("ADCOLONY_REWARD_ZONE_ID")
        } else {
            val json = info.readSettings()
            if (version.isEmpty()) version = json.optString("appId", "")
            // Empty ids are skipped, and the banner id goes into its own set.
            json.optString("banner_Id", "").let {
                if (it.isNotEmpty()) bannerZoneIds.add(it)
            }
            json.optString("inter_Id", "").let {
                if (it.isNotEmpty()) zoneIds.add(it)
            }
            json.optString("reward_Id", "").let {
                if (it.isNotEmpty()) zoneIds.add(it)
            }
        }
    }

    /** A rewarded zone's reward: its agent reports the ad watched to the end. */
    override fun onReward(reward: AdColonyReward) {
        // Only successful rewards are passed on, to the agent registered for reward.zoneID in
        // listenersByZone.
        if (reward.success()) ZoneCloseAction(this, reward.zoneID)()
    }

    /* Banner Block */

    class BannerAgent(val zoneId: String) : ViewAgent() {
        val listener = BannerListener(this)
        /**
         * Set by BannerListener on fill, and handed to postTarget in dispose.
         */
        var adView: AdColonyAdView? = null

        override fun requestAd() {
            // The earlier size choice is kept while adSize still equals resolveSize(). Otherwise
            // the closest of the four sizes is picked, and a negative index returns without
            // reporting anything here.
            if (!(adSize == resolveSize() && selectedIndex >= 0) && selectClosestSize(
                    arrayOf(Point(320, 50), Point(728, 90), Point(300, 250), Point(160, 600))
                ) < 0
            ) return
            // An ad is already loaded, so it is reported loaded again instead of requesting again.
            if (isReady()) {
                postLoaded()
                return
            }
            // The index follows the candidate array order. For example, 0 is the 320x50 BANNER, 2
            // is the 300x250 MEDIUM_RECTANGLE and 3 is the 160x600 SKYSCRAPER.
            val size = when (selectedIndex) {
                0 -> AdColonyAdSize.BANNER
                1 -> AdColonyAdSize.LEADERBOARD
                2 -> AdColonyAdSize.MEDIUM_RECTANGLE
                3 -> AdColonyAdSize.SKYSCRAPER
                else -> {
                    notifySizeMismatch()
                    return
                }
            }

            // Each path that does not reach the executor clears requested, which schedules Failed
            // request below.
            var requested = true
            if (!r_2.c_4) {
                r_2.q0().l().e(
                    0, 1, "Ignoring call to requestAdView as AdColony has not yet been configured.", false
                )
                AdColony.c(listener, zoneId)
                requested = false
            } else if (size.f <= 0 || size.e <= 0) {
                r_2.q0().l().e(
                    0, 1, "Ignoring call to requestAdView as you've provided an AdColonyAdSize object with an invalid width or height.", false
                )
                requested = false
            } else {
                val bundle = Bundle()
                bundle.putString("zone_id", zoneId)
                // When r0.a(1, bundle) returns true for this zone, nothing is executed and
                // AdColony.c is called instead, as on the not-configured and rejected-executor
                // paths.
                if (r0.a(1, bundle)) {
                    AdColony.c(listener, zoneId)
                    requested = false
                } else try {
                    AdColony.a_4
                        .execute(com.adcolony.sdk.c_2(listener, zoneId, size))
                } catch (ignored: RejectedExecutionException) {
                    AdColony.c(listener, zoneId)
                    requested = false
                }
            }

            if (!requested) scheduleLoadError("Failed request")
            // Runs on every path that reaches the request code, failed requests included.
            super.requestAd()
        }

        override fun getView(): View? = adView

        override fun onShow() {
            if (!adSize.isAdaptive()) super.onShow()
            else {
                // Keep the view's own size after it is shown
                adView!!.let {
                    // adView!! throws when onShow runs for an adaptive size before any view was
                    // filled.
                    val params = it.layoutParams
                    super.onShow()
                    val sizeParams = it.layoutParams
                    sizeParams.height = params.height
                    sizeParams.width = params.width
                    it.layoutParams = sizeParams
                }
            }
        }

        override fun dispose() {
            super.dispose()
            // The view goes to postTarget before the field is cleared. handleTarget below is where
            // an AdColonyAdView is torn down.
            postTarget(adView)
            adView = null
        }

        override fun getCurrentProgress(): Float {
            // Disposes the banner as a side effect and always reports 0.
            dispose()
            return 0f
        }

        override fun handleTarget(target: Any) {
            if (target is AdColonyAdView) {
                // target.l guards the teardown. The first call sets it and tears the view down,
                // and any later call for the same view only logs.
                if (target.l) {
                    r_2.q0().l().e(0, 1, "Ignoring duplicate call to destroy().", false)
                } else {
                    target.l = true
                    val webView = target.i
                    // webView.d() runs only when target.i and its a_4 are both present.
                    if (webView != null && webView.a_4 != null) webView.d()
                    m1.h(com.adcolony.sdk.g(target))
                }
            }
            // Runs for every target, whether or not it is an AdColonyAdView.
            super.handleTarget(target)
        }
    }

    class BannerListener(val agent: BannerAgent) : AdColonyAdViewListener() {
        override fun onRequestFilled(ad: AdColonyAdView) {
            // Each callback ignores views and zones whose id differs from this agent's zoneId.
            if (agent.zoneId == ad.zoneId) {
                // The old view is detached before adView is replaced and the load is reported.
                agent.detachViewDelayed()
                agent.adView = ad
                agent.postLoaded()
            }
        }

        override fun onRequestNotFilled(zone: AdColonyZone) {
            if (agent.zoneId == zone.zoneID) {
                agent.adView = null
                agent.scheduleLoadError("No Fill")
            }
        }

        override fun onClicked(ad: AdColonyAdView) {
            if (agent.zoneId == ad.zoneId) agent.postClick()
        }

        /**
         * These SDK callbacks are left empty; only fill, no-fill and click reach the agent.
         */
        override fun d(ad: AdColonyAdView?) {}

        override fun a(ad: AdColonyAdView) {}

        override fun b(ad: AdColonyAdView) {}
    }

    /* Interstitial Block */

    class InterstitialAgent(zone: String, rewarded: Boolean) : MediationBase() {
        /**
         * Holds the zone and the loaded ad, and requestAd and onShow read both from it.
         */
        val listener = InterstitialListener(this, zone, rewarded)

        override fun requestAd() {
            val zone = listener.zone
            var requested = true
            if (!r_2.c_4) {
                r_2.q0().l().e(
                    0, 1, "Ignoring call to AdColony.requestInterstitial as AdColony has not yet been configured.", false
                )
                listener.onRequestNotFilled(AdColonyZone(zone))
                requested = false
            } else {
                val bundle = Bundle()
                bundle.putString("zone_id", zone)
                if (r0.a(1, bundle)) {
                    // Passes the controller's zone object from v when one exists, and a new
                    // AdColonyZone for this id otherwise.
                    r_2.q0().v[zone]?.let {
                        listener.onRequestNotFilled(it)
                    } ?: run { listener.onRequestNotFilled(AdColonyZone(zone)) }
                    requested = false
                } else try {
                    AdColony.a_4.execute(com.adcolony.sdk.a(listener, zone))
                } catch (ignored: RejectedExecutionException) {
                    AdColony.d(listener, zone)
                    requested = false
                }
            }
            // Any path that skipped the executor schedules this error, in addition to whatever the
            // listener reported.
            if (!requested) listener.agent.scheduleLoadError(
                "Failed request. Look at AdColony console for details."
            )
        }

        override fun onShow() {
            // listener.ad!! throws when no ad is held. Every failed check below leads to the
            // Exception at the end rather than to a return value.
            val ad = listener.ad!!
            var success = true
            if (r_2.z0()) {
                val controller = r_2.q0()
                // ad.j, ad.i and controller.C are checked in that order, and each fails with its
                // own log message.
                if (ad.j) {
                    r_2.q0().l().e(
                        0, 1, "This ad object has already been shown. Please request a new ad via AdColony.requestInterstitial.", false
                    )
                    success = false
                } else if (ad.i) {
                    r_2.q0().l().e(
                        0, 1, "This ad object has expired. Please request a new ad via AdColony.requestInterstitial.", false
                    )
                    success = false
                } else if (controller.C) {
                    r_2.q0().l().e(
                        0, 1, "Can not show ad while an interstitial is already active.", false
                    )
                    success = false
                } else {
                    // The zone's view counter decides whether this show may go on
                    val isValidInterstitial: Boolean
                    val zone = controller.v[ad.zoneID]
                    if (zone != null) {
                        val playsPerReward = zone.b()
                        // With zone.b() above 1, zone.e counts down skipped shows. For b() of 3
                        // and e of 0, the first show passes and sets e to 2, the next two fail
                        // while e drops to 0, and the fourth passes again.
                        if (playsPerReward > 1) {
                            if (zone.e != 0) {
                                zone.e = zone.e - 1
                                isValidInterstitial = false
                            } else {
                                zone.e = zone.b() - 1
                                isValidInterstitial = true
                            }
                        } else {
                            isValidInterstitial = true
                        }
                    } else {
                        // A zone missing from controller.v fails the show.
                        isValidInterstitial = false
                    }
                    if (isValidInterstitial) {
                        val json = JSONObject()
                        r_2.V(json, "zone_id", ad.zoneID)
                        r_2.n0(json, "type", 0)
                        r_2.V(json, "id", ad.e)
                        val shownZone = controller.v[ad.zoneID]
                        // This only logs: when shownZone.f is set and controller.q is null, the
                        // launch still goes on.
                        if (shownZone != null && shownZone.f && controller.q == null) r_2.q0().l().e(
                            0, 1, "Rewarded ad: show() called with no reward listener set.", false
                        )
                        e3("AdSession.launch_ad_unit", 1, json).b()
                    } else {
                        success = false
                    }
                }
            } else {
                success = false
            }
            if (!success) throw Exception("Show failed. Look at AdColony console for details.")
        }

        /**
         * Needs both the ready flag and a held ad, so after expiry, no fill or dispose the agent
         * is not ready.
         */
        override fun isReady(): Boolean = ready && listener.ad != null

        override fun checkReady(): Boolean = isReady() && HandlerUtils.isAvailable()

        override fun dispose() {
            super.dispose()
            val listener = listener
            // The ad is removed from r_2.q0().g().b under its id ad.e before the reference is
            // cleared.
            listener.ad?.let { r_2.q0().g().b.remove(it.e) }
            listener.ad = null
        }
    }

    class InterstitialListener(
        val agent: MediationBase,
        val zone: String,
        val rewarded: Boolean
    ) : AdColonyInterstitialListener() {
        /**
         * Set on fill, and cleared on expiry, on no fill and by InterstitialAgent.dispose.
         */
        var ad: AdColonyInterstitial? = null

        override fun onExpiring(interstitial: AdColonyInterstitial?) {
            // Every callback compares zone ids, so events for other zones are ignored, and a null
            // interstitial or zone never matches.
            if (zone == interstitial?.zoneID) {
                ad = null
                agent.scheduleLoadError("Content expiring", 1f)
            }
        }

        override fun onRequestFilled(interstitial: AdColonyInterstitial) {
            // The zone was filled: the ad is kept for show and the agent is loaded.
            if (zone == interstitial.zoneID) {
                ad = interstitial
                agent.postLoaded()
            }
        }

        override fun onRequestNotFilled(adZone: AdColonyZone?) {
            if (zone == adZone?.zoneID) {
                ad = null
                agent.scheduleLoadError("No Fill")
            }
        }

        override fun onClosed(interstitial: AdColonyInterstitial?) {
            // Closing only reports postClosed. Completion of rewarded ads arrives separately,
            // through onReward.
            if (zone == interstitial?.zoneID) agent.postClosed()
        }
    }
}
