// Stand-in for the CAS waterfall of one ad format: builds an agent per waterfall position through its
// network, loads them one at a time in order once their network is initialized, and shows the first
// ready one, reporting to the ad callback.
package com.cleversolutions.internal

import android.app.Activity
import android.content.Context
import android.util.Log
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.a
import com.cleversolutions.ads.mediation.LoadCallback
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.basement.HandlerUtils
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

open class InternalAgent(
    val adType: AdType,
    val manager: q_2,
    /** The waterfall: the provider of each position, best first. */
    val infos: Array<MediationInfoData>,
    ecpm: FloatArray
) : LoadCallback {

    val config: AdsSettingsImpl get() = manager.settingsImpl
    val bannerManager: BannerAdManager get() = manager
    val analytics = AdEvents
    open val containerHolder: BannerController? get() = null

    /** The agent holding a network's single load slot (load modes above 1). */
    val limitedMap: MutableMap<String, MediationBase> = ConcurrentHashMap()

    /** The position being shown, -1 while none is. */
    val currentIndex = AtomicInteger(-1)
    var contextRef: WeakReference<Context>? = null

    val loadLimit = 1
    val loadedCount: Int get() = agents.count { it?.ready == true }

    private val prices = DoubleArray(infos.size) { ecpm.getOrElse(it) { 0f }.toDouble() }
    val agents = arrayOfNulls<MediationBase>(infos.size)

    @Volatile
    private var callback: a? = null
    private val checkTask = Runnable { checkLoadQueue() }

    /** Creates the agent of each position through its network; on the background thread. */
    fun createAgents() {
        for (index in infos.indices) {
            val info = infos[index]
            val network = p_2.a[info.net]
            if (network == null) {
                logStatus("Network ${info.net} not found", index, false)
                continue
            }
            agents[index] = try {
                create(network, info).also {
                    it.index = index
                    it.initialize(this, prices[index])
                }
            } catch (e: Throwable) {
                reportError("Create agent failed: $e", index)
                null
            }
            network.addListener(this)
        }
    }

    protected open fun create(network: MediationNetwork, info: MediationInfoData): MediationBase =
        when (adType) {
            AdType.Banner -> network.createBannerAd(info)
            AdType.Interstitial -> network.createInterstitialAd(info)
            AdType.Rewarded -> network.createRewardedAd(info)
        }

    /** A network's init ended: the waterfall goes on. */
    override fun onResult(result: MediationNetwork) {
        scheduleCheck(0)
    }

    fun isReady(): Boolean = agents.any { it?.isReady() == true }

    /**
     * Starts the next load: the first position whose network is initialized and that is neither
     * loading, waiting out an error nor ready. One load runs at a time and a ready ad ends the walk.
     */
    fun checkLoadQueue() {
        HandlerUtils.backgroundHandler.removeCallbacks(checkTask)
        val now = System.currentTimeMillis()
        var nextCheck = Long.MAX_VALUE
        for (agent in agents) {
            if (agent == null) continue
            if (agent.isReady()) return
            val network = p_2.a[infos[agent.index].net] ?: continue
            when (network.state) {
                0 -> Unit
                5 -> {
                    agent.state = 5
                    agent.statusMessage = network.errorMessage
                    continue
                }
                // Init still running: its result checks again.
                else -> continue
            }
            if (agent.state == 1) {
                if (agent.expireTime in 1..now) {
                    agent.setLoadResult("Timeout", -1f, 2, true)
                    return
                }
                nextCheck = minOf(nextCheck, agent.expireTime)
                break
            }
            if (agent.state in 5..8) continue
            if (agent.isWaitingExpire() && agent.expireTime > now) {
                nextCheck = minOf(nextCheck, agent.expireTime)
                continue
            }
            if (agent.startLoad()) {
                if (agent.state == 1) nextCheck = minOf(nextCheck, agent.expireTime)
                break
            }
        }
        if (nextCheck != Long.MAX_VALUE) scheduleCheck(maxOf(nextCheck - now, 0L))
    }

    private fun scheduleCheck(delayMillis: Long) {
        HandlerUtils.backgroundHandler.removeCallbacks(checkTask)
        HandlerUtils.backgroundHandler.postDelayed(checkTask, delayMillis)
    }

    /** Shows the first ready position; with none the callback hears "No Fill". */
    fun show(activity: Activity?, callback: a?) {
        if (activity != null) contextRef = WeakReference(activity)
        HandlerUtils.callOnHandler {
            val agent = agents.firstOrNull { it != null && it.checkReady() }
            if (agent == null) {
                HandlerUtils.runOnMain { callback?.a("No Fill") }
                checkLoadQueue()
            } else {
                this.callback = callback
                currentIndex.set(agent.index)
                try {
                    agent.show()
                } catch (e: Throwable) {
                    onShowError((e.cause ?: e).toString(), 0L)
                }
            }
        }
    }

    fun prepareLoad(index: Int) {
        if (contextRef?.get() == null) {
            val context: Context? = w.f_3.getActivityOrNull() ?: w.f_3.getContextOrNull()
            if (context != null) contextRef = WeakReference(context)
        }
        logStatus("Begin request", index, true)
    }

    fun setPrice(index: Int, price: Double) {
        prices[index] = price
    }

    fun onSetResult(agent: MediationBase) {
        logStatus("Load result: ${agent.statusMessage ?: agent.state}", agent.index, false)
        scheduleCheck(0)
    }

    fun onAdLoaded(agent: MediationBase) {
        logStatus("Loaded", agent.index, false)
    }

    /** The shown ad failed: the callback hears why, and loading goes on after the wait. */
    fun onShowError(message: String, waitTime: Long) {
        val target = callback
        callback = null
        currentIndex.set(-1)
        HandlerUtils.runOnMain { target?.a(message) }
        scheduleCheck(maxOf(waitTime, 0L))
    }

    /** The shown ad opened. */
    fun onTaskShown(agent: MediationBase) {
        if (agent.index == currentIndex.get()) callback?.c(agent)
    }

    /** The shown ad was watched to the end. */
    fun onTaskCompleted(agent: MediationBase) {
        if (agent.index == currentIndex.get()) callback?.onComplete()
    }

    /** The shown ad closed: the next load starts. */
    fun onTaskClosed(agent: MediationBase) {
        if (agent.index != currentIndex.get()) return
        val target = callback
        callback = null
        currentIndex.set(-1)
        target?.onClosed()
        scheduleCheck(0)
    }

    fun onClick(message: String, index: Int) {
        if (index == currentIndex.get()) callback?.b()
    }

    fun onError(error: Throwable, index: Int) {
        reportError("Catched $error", index)
        if (index == currentIndex.get()) onShowError(error.toString(), 0L)
    }

    fun logStatus(message: String, index: Int, verbose: Boolean) {
        if (!verbose || j_2.a) Log.d("CAS", "${adType.name}\t[${nameAt(index)}] $message")
    }

    fun logAd(message: String, index: Int) = logStatus(message, index, false)

    fun reportError(message: String, index: Int) {
        Log.e("CAS", "${adType.name}\t[${nameAt(index)}] $message")
    }

    private fun nameAt(index: Int): String = infos.getOrNull(index)?.identifier ?: "$index"

    /** The ad events of a waterfall; logged, as no ad server receives them here. */
    object AdEvents {
        fun sendEvent(type: Int, network: String, success: Boolean) {
            if (j_2.a) Log.d("CAS", "Ad event $type $network $success")
        }
    }
}
