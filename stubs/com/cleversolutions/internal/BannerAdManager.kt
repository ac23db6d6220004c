// Stand-in for the CAS banner side of a mediation manager: the banner container it shows in, the
// banner size, and the tasks a banner view posts (9 orientation changed, 10 hide).
package com.cleversolutions.internal

import android.util.Log
import com.cleversolutions.ads.AdManager
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.MediationBase
import com.cleversolutions.ads.mediation.ViewAgent
import java.util.concurrent.atomic.AtomicBoolean

open class BannerAdManager : AdManager {
    val bannerController = BannerController(this)
    val isBusy = AtomicBoolean(false)

    /** True while the banner view is hidden. */
    val closed = AtomicBoolean(false)

    open val bannerAgent: BannerAgent? get() = null

    fun setBannerSize(size: AdSize) {
        bannerController.size = size
        bannerAgent?.resolvedSize = size
    }

    /** No container to show in: banner timers do not count down. */
    fun isBlocked(): Boolean = bannerController.container() == null

    fun onStateChange(agent: MediationBase) {
        if (j_2.a) Log.v("CAS", "Agent ${agent.index} state ${agent.state}")
    }

    /** Hides the banner being shown; on the background thread. */
    internal fun hideShown() {
        val agent = bannerAgent ?: return
        val index = agent.currentIndex.getAndSet(-1)
        (agent.agents.getOrNull(index) as? ViewAgent)?.pauseTimer()
    }

    inner class Task(private val code: Int, private val data: Any? = null) : Runnable {
        override fun run() {
            when (code) {
                ORIENTATION_CHANGED -> hideShown()
                HIDE -> if (data == null || bannerController.container() === data) {
                    closed.set(true)
                    hideShown()
                    bannerController.detach()
                }
            }
        }
    }

    companion object {
        const val ORIENTATION_CHANGED = 9
        const val HIDE = 10
    }
}
