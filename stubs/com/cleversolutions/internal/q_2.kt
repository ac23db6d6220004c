// Stand-in for the CAS mediation manager: takes the settings, caches them when they are not current,
// registers the adapters, runs each provider's network init and drives a waterfall per enabled ad
// format (flags 1 banner, 2 interstitial, 4 rewarded). No ad server is asked: a load ends as the
// network answers.
package com.cleversolutions.internal

import android.app.Activity
import android.util.Log
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.a
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.basement.HandlerUtils
import java.lang.ref.WeakReference

class q_2(
    /** The manager id (the package name for the app's own manager). */
    @JvmField val k: String,
    private val data: AdsSettingsData,
    val enabledTypes: Int,
    val settingsImpl: AdsSettingsImpl,
    initListener: Any?
) : BannerAdManager() {

    private val waterfalls = LinkedHashMap<AdType, InternalAgent>()

    override val bannerAgent: BannerAgent? get() = waterfalls[AdType.Banner] as? BannerAgent

    init {
        synchronized(w.c) { w.c[k] = WeakReference(this) }
        if (p_2.a.isEmpty()) p_2.b()
        // No server gives fresher settings: the ones in use are cached, current for an hour.
        if (!data.isActual && data.providers.isNotEmpty()) g.save(g.i(k), data)
        for (type in AdType.values()) {
            if (enabledTypes and type.flag == 0) continue
            val (order, ecpm) = when (type) {
                AdType.Banner -> data.getBanner() to data.getBEcpm()
                AdType.Interstitial -> data.getInterstitial() to data.getIEcpm()
                AdType.Rewarded -> data.getRewarded() to data.getREcpm()
            }
            val providers = data.providers
            val positions = order.indices.filter { order[it] in providers.indices }
            val infos = positions.map { providers[order[it]] }.toTypedArray()
            val prices = FloatArray(positions.size) { ecpm.getOrElse(positions[it]) { 0f } }
            waterfalls[type] = if (type == AdType.Banner) BannerAgent(this, infos, prices)
            else InternalAgent(type, this, infos, prices)
        }
        HandlerUtils.callOnHandler { initialize() }
    }

    /** Configures and starts every provider's network, then the waterfalls begin to load. */
    private fun initialize() {
        val networks = LinkedHashSet<MediationNetwork>()
        for (info in data.providers) {
            val network = p_2.a[info.net]
            if (network == null) {
                Log.w("CAS", "Network ${info.net} is not registered")
                continue
            }
            try {
                network.configureLoadingMode(info)
                networks.add(network)
            } catch (e: Throwable) {
                Log.e("CAS", "Catched ${info.identifier} settings", e)
            }
        }
        for (waterfall in waterfalls.values) waterfall.createAgents()
        for (network in networks) network.beginInit()
        for (waterfall in waterfalls.values) waterfall.checkLoadQueue()
    }

    fun getWaterfall(type: AdType): InternalAgent? = waterfalls[type]

    /** Shows a rewarded ad; the callback hears how it went ("No Fill" when none is ready). */
    fun showRewardedAd(activity: Activity, callback: a?) {
        val waterfall = waterfalls[AdType.Rewarded]
        if (waterfall == null) HandlerUtils.runOnMain { callback?.a("Rewarded ads are not enabled") }
        else waterfall.show(activity, callback)
    }
}
