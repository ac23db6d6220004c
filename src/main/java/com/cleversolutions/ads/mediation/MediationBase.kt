/*
 * Base class for a mediated ad network adapter: it tracks the adapter's load state, its wait and
 * expiry timer, its price and its ready flag, and it reports each change to its InternalAgent
 * manager and that manager's bannerManager. initialize must run first, because almost every method
 * does nothing or returns false while manager is null. startLoad claims a per-network slot in
 * manager.limitedMap, then calls the subclass's requestAd. Adapters report back through postLoaded
 * or scheduleLoadError, which run handleLoaded or setLoadResult later through HandlerUtils. Show,
 * click, close and target events go through MediationTask codes, and those that need an answer
 * from the main thread use callOnMain.
 */
package com.cleversolutions.ads.mediation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdAgent
import com.cleversolutions.basement.HandlerUtils
import com.cleversolutions.internal.AdsCore
import com.cleversolutions.internal.InternalAgent
import com.cleversolutions.internal.InternalPrefs
import com.cleversolutions.internal.MediationRegistry
import java.util.concurrent.Callable
import java.util.concurrent.TimeoutException

/**
 * index selects this adapter's entry in manager.infos and is compared with manager.currentIndex to
 * tell whether this adapter is the one being shown.
 */
abstract class MediationBase(val type: Int = 3)
    : AdAgent, LoadCallback {

    /**
     * Only handleLoaded sets this to true; load results, dispose and show errors clear it, and on
     * close it is recomputed through checkReady.
     */
    var ready: Boolean = false

    /**
     * When true, startWait, close handling and setLoadResult with callOnExpired run expire, which
     * lifts the price to at least 50.
     */
    var expirable = false
    /**
     * Recomputed on every startLoad: true only for load_mode 3 or more while manager.loadedCount
     * is below manager.loadLimit.
     */
    var limited = false

    /**
     * 0 is set on a successful load, 1 while loading and 3 on error; checkNetworkState moves the
     * starting value 4 to 7 and back.
     */
    var state = 4
    var statusMessage: String? = null

    var index = 0
    var manager: InternalAgent? = null

    /**
     * -1 means no price; initialize replaces it only with a non-negative initialPrice.
     */
    var price: Double = -1.0

    /**
     * Absolute time in milliseconds; 0 means no timer and Long.MAX_VALUE holds the state with no
     * end.
     */
    var expireTime = 0L
    var loadTimeout = 0L
    var lastRequestTime = 0L

    @WorkerThread
    fun initialize(manager: InternalAgent, initialPrice: Double) {
        this.manager = manager
        // The loading mode picks the base wait, for example mode 1 gives 300000 ms (5 minutes) and
        // any unlisted mode gives 40000 ms; setLoadResult later grows it.
        loadTimeout = when (manager.config.loadingMode) {
            0 -> 20_000
            1 -> 300_000
            3 -> 60_000
            4 -> 80_000
            else -> 40_000
        }.toLong()
        // A -0.1 threshold lets 0.0 through while the -1 sentinel keeps the current price.
        if (initialPrice > -0.1) {
            price = initialPrice
        }
    }

    @WorkerThread
    abstract fun requestAd()

    @WorkerThread
    override fun onResult(result: MediationNetwork) {
        throw NotImplementedError()
    }

    open fun onBidExpired() {
        manager?.logStatus("Cached bid are expire", index, true)
    }

    @WorkerThread
    fun startWait(delay: Long) {
        // 3 = error state
        state = 3
        // A delay of 0 falls back to loadTimeout, for example 40000 ms from now.
        expireTime = System.currentTimeMillis() +
                if (delay > 0) delay else loadTimeout
        lastRequestTime = 0L
        if (expirable) {
            expire()
        }

        // Releases this adapter's network slot only if it holds that slot.
        clearIfCurrent()
        manager?.bannerManager?.onStateChange(this)
    }

    @WorkerThread
    open fun dispose() {
        ready = false
        manager?.logStatus("Disposed", index, true)
    }

    @WorkerThread
    fun expire() {
        try {
            onBidExpired()
        } catch (ex: Throwable) {
            reportError("On expiring error: $ex")
        }

        // Prices at or above 50 are kept; lower ones are raised to 50 locally and in the manager.
        if (price < 50.0) {
            price = 50.0
            manager?.setPrice(index, 50.0)
        }
    }

    @WorkerThread
    fun clearIfCurrent() {
        manager?.apply {
            // Unlike clearPending, the slot is removed only when this adapter owns it.
            if (limitedMap.isNotEmpty()) {
                val info = infos[index]
                if (info.load_mode > 1
                    && limitedMap[info.net] == this@MediationBase
                ) {
                    limitedMap.remove(info.net)
                }
            }
        }
    }

    @WorkerThread
    fun clearPending() {
        manager?.apply {
            if (limitedMap.isNotEmpty()) {
                val info = infos[index]
                // Removes the network's slot whoever holds it.
                if (info.load_mode > 1) {
                    limitedMap.remove(info.net)
                }
            }
        }
    }

    fun isCurrent(): Boolean {
        // False when there is no manager, since a null index never equals index.
        return manager
                ?.currentIndex
                ?.get() == index
    }

    /**
     * True while a timer is running and the state is not init failed, not supported or skipped.
     */
    @WorkerThread
    fun isWaitingExpire(): Boolean {
        return state != 5 && state != 6 && state != 8 && expireTime > 0L
    }

    fun getActivity(): Activity? {
        // Uses the stored context when it is an Activity, otherwise AdsCore's activity.
        return manager
                ?.contextRef
                ?.get()
                .let { it as? Activity }
                ?: AdsCore.getActivity()
    }

    @WorkerThread
    fun startLoad(): Boolean {
        val manager = manager ?: return false
        if (isCurrent()) {
            statusMessage = "Should be hidden before request"
            return false
        }

        val info = manager.infos[index]
        // With load_mode above 1 only one adapter per network may load at a time; the adapter that
        // already holds the slot may request again.
        if (info.load_mode > 1) {
            val prevNetwork = manager.limitedMap[info.net]
            if (prevNetwork != null && prevNetwork != this) {
                statusMessage = "Another is already processed"
                return false
            }
        }
        manager.prepareLoad(index)

        // 1 = loading state
        state = 1

        limited = info.load_mode >= 3
            && manager.loadedCount < manager.loadLimit

        lastRequestTime = System.currentTimeMillis()
        // The first wait is a fifth of the timeout, for example 40000 / 5 = 8000 ms.
        expireTime = lastRequestTime + loadTimeout / 5

        if (info.load_mode > 1) {
            manager.limitedMap[info.net] = this
        }

        // requestAd may report a result before returning: the request's time and slot are set
        // before it, so that result keeps its own; ready survives only if state reached 0.
        requestAd()

        if (state != 0) {
            ready = false
        }

        manager.bannerManager.onStateChange(this)
        return true
    }

    @WorkerThread
    fun show() {
        manager?.let {
            try {
                // Stores the shown network name per ad type; a failure here is only logged and
                // does not stop the show.
                InternalPrefs.getPreferences()
                    ?.edit()
                    ?.putString("lastadsinfoshowmediation" + it.adType.name, it.infos[index].net)
                    ?.apply()
            } catch (e: Throwable) {
                Log.e("CAS", "Catched Save last info shown", e)
            }
        }
        // onShow runs on the main thread through MediationTask.call; its result is ignored.
        HandlerUtils.callOnMain(0L, MediationTask(SHOW))
    }

    @AnyThread
    open fun isReady() = ready

    @WorkerThread
    open fun checkReady(): Boolean {
        return isReady()
    }

    @MainThread
    open fun handleTarget(target: Any) {
    }

    /**
     * A negative seconds value waits loadTimeout and then grows it; a positive value waits that
     * many whole seconds; a value near zero sets state 0 with no timer, though ready stays false.
     */
    @WorkerThread
    fun setLoadResult(msg: String, seconds: Float, stateResult: Int, callOnExpired: Boolean) {
        ready = false
        statusMessage = msg
        lastRequestTime = 0L
        if (seconds < -0.1f) {
            state = stateResult
            expireTime = System.currentTimeMillis() + loadTimeout
            // Grows by a sixth up to 180000 ms, for example 40000 becomes 46666.
            loadTimeout = minOf(loadTimeout + loadTimeout / 6, 60_000 * 3L)
        } else if (seconds > 0.1f) {
            state = stateResult
            // The fraction is dropped, so 2.5 seconds waits 2000 ms.
            expireTime = System.currentTimeMillis() + seconds.toLong() * 1000
        } else {
            state = 0
            expireTime = 0L
        }

        if (callOnExpired && expirable) {
            expire()
        }

        clearPending()

        manager?.apply {
            bannerManager.onStateChange(this@MediationBase)
            onSetResult(this@MediationBase)
        }
    }

    open fun postLoaded() {
        // handleLoaded runs later through HandlerUtils rather than inside the adapter's callback.
        HandlerUtils.postDelayed(0L, MediationTask(LOADED))
    }

    open fun postShown() {
        HandlerUtils.postOnMain(MediationTask(SHOWN), 0)
    }

    fun postCompleted() {
        HandlerUtils.postOnMain(MediationTask(COMPLETED), 0)
    }

    fun postShowError(message: String, waitTime: Long) {
        HandlerUtils.postDelayed(0L) {
            // The error is forwarded only if this adapter is still the current one when the task
            // runs.
            ready = false
            if (isCurrent()) {
                manager?.onShowError(message, waitTime)
                        ?: reportError("Show failed skipped because Manager is Null")
            }
        }
    }

    open fun postClosed() {
        // Close handling runs on the main thread after a 200 ms delay.
        HandlerUtils.postOnMain(MediationTask(CLOSE), 200)
    }

    fun postClick() {
        HandlerUtils.postOnMain(MediationTask(CLICK), 0)
    }

    /** The adapter loads in onDelayed on the main thread. */
    fun postDelayedEvent() {
        HandlerUtils.postOnMain(MediationTask(DELAYED_EVENT))
    }

    // Other names the adapters use for the members above.

    fun onAdFailedToLoad(message: String?) = scheduleLoadError(message ?: "Unknown error")

    fun onAdFailedToLoadWithDelay(message: String?, seconds: Float) =
        scheduleLoadError(message ?: "Unknown error", seconds)

    /** The activity to show in; throws ActivityNotFoundException while there is none. */
    fun requireActivity(): Activity =
        getActivity() ?: throw ActivityNotFoundException("Activity is null")

    val context: Context?
        @JvmName("getContextValue") get() = manager?.contextRef?.get()

    open fun scheduleLoadError(error: String, seconds: Float = -1f) {
        // 3 = error state
        HandlerUtils.postDelayed(0L) { setLoadResult(error, seconds, 3, true) }
    }

    fun isDebug(): Boolean {
        // Comparing with true treats a null flag as false.
        return MediationRegistry.debugFlag == true
    }

    fun logMessage(message: String) {
        manager?.logAd(message, index)
    }

    fun reportError(message: String) {
        manager?.reportError(message, index)
    }

    @WorkerThread
    fun getSetting(key: String): String? {
        return MediationRegistry.settings?.get(key)
    }

    @AnyThread
    fun waitIsReady(): Boolean {
        return try {
            // Base canShow throws NotImplementedError, so this path needs an override; a timeout
            // counts as not ready.
            HandlerUtils.callOnMain(
                15L, MediationTask(CAN_SHOW)
            )
        } catch (ignored: TimeoutException) {
            false
        }
    }

    @AnyThread
    fun postTarget(target: Any?) {
        // A null target is dropped without a main-thread call.
        if (target == null) return

        try {
            HandlerUtils.callOnMain(15L, MediationTask(TARGET, target))
        } catch (exception: TimeoutException) {
            reportError(exception.localizedMessage ?: "TimeoutException")
        }
    }

    @MainThread
    open fun onDelayed() {
    }

    @MainThread
    abstract fun onShow()

    @MainThread
    open fun canShow(): Boolean {
        throw NotImplementedError()
    }

    fun handleLoaded() {
        ready = true
        statusMessage = null
        state = 0
        expireTime = 0L
        val manager = manager ?: return
        // This changes lastRequestTime from a start time into the negative elapsed load time.
        if (lastRequestTime > 0L) {
            lastRequestTime -= System.currentTimeMillis()
        }
        val info = manager.infos[index]
        // Only load_mode 2 frees the network slot on success; higher modes keep it until a result,
        // close or clear.
        if (info.load_mode == 2 && manager.limitedMap[info.net] == this) {
            manager.limitedMap.remove(info.net)
        }
        manager.onAdLoaded(this)
        manager.bannerManager.onStateChange(this)
    }

    fun checkNetworkState() {
        // States 5 and 6 are never changed here.
        if (state == 6 || state == 5) return
        val manager = manager ?: return
        val net = manager.infos[index].net
        val wrapper = MediationRegistry.findNetwork(net)
        if (wrapper == null) {
            logMessage("Network wrapper not found for $net")
            return
        }
        val wrapperState = wrapper.state
        // When the wrapper is not in state 5, 3 or 2, the adapter's own state is toggled: 4
        // becomes 7 and is held, 7 returns to 4, 8 returns to 0, and any other state becomes 8
        // ("Ignored"); the manager then rechecks its load queue.
        if (wrapperState != 5 && wrapperState != 3 && wrapperState != 2) {
            when (state) {
                4 -> {
                    expireTime = Long.MAX_VALUE
                    state = 7
                }
                7 -> {
                    expireTime = 0L
                    statusMessage = ""
                    state = 4
                }
                8 -> {
                    expireTime = 0L
                    statusMessage = ""
                    state = 0
                }
                else -> {
                    state = 8
                    expireTime = Long.MAX_VALUE
                    statusMessage = "Ignored"
                }
            }
            manager.bannerManager.onStateChange(this)
            manager.checkLoadQueue()
        } else {
            logMessage(
                "Network right now " + when (wrapper.state) {
                    1 -> "Loading"
                    2 -> "Timeout"
                    3 -> "Error"
                    4 -> "Pending"
                    5 -> "Init failed"
                    6 -> "Not supported"
                    7 -> "Ignored"
                    8 -> "Skipped"
                    9 -> "Awake"
                    10 -> "Error done"
                    11 -> "Wrong size"
                    12 -> "Wait continue"
                    else -> ""
                }
            )
        }
    }

    /**
     * call() serves main-thread requests that need a result (SHOW, CAN_SHOW, TARGET);
     * run() and invoke() serve the rest, and codes outside a path do nothing or return false.
     */
    inner class MediationTask(private val code: Int, private val data: Any? = null)
        : () -> Unit, Runnable, Callable<Boolean> {
        override fun invoke() = run()
        override fun call(): Boolean {
            return when (code) {
                SHOW -> {
                    onShow()
                    true
                }
                CAN_SHOW -> canShow()
                // Returns true only when data is non-null and handleTarget has run.
                TARGET -> data?.let { handleTarget(it) } != null
                else -> false
            }
        }

        override fun run() {
            try {
                when (code) {
                    LOADED -> handleLoaded()
                    SHOWN -> manager?.onTaskShown(this@MediationBase)
                    DELAYED_EVENT -> {
                        try {
                            onDelayed()
                        } catch (e: Throwable) {
                            // An exception from the adapter's delayed load becomes a load error
                            // with the growing timeout.
                            scheduleLoadError(e.toString())
                        }
                    }
                    // These codes act only when this adapter is a ViewAgent.
                    RESUME_TIMER -> (this@MediationBase as? ViewAgent)?.startTimer()
                    HIDE_VIEW -> (this@MediationBase as? ViewAgent)?.hideView()
                    COMPLETED -> manager?.onTaskCompleted(this@MediationBase)
                    CLOSE -> {
                        ready = false
                        var closedReady = false
                        try {
                            // checkReady decides whether the ad can still be shown after closing;
                            // an exception leaves it false.
                            closedReady = checkReady()
                        } catch (e: Throwable) {
                            Log.e("CAS", "Catched OnClosed", e)
                        }
                        ready = closedReady
                        if (expirable) {
                            expire()
                        }
                        clearPending()

                        manager?.let {
                            it.onTaskClosed(this@MediationBase)
                            it.bannerManager.onStateChange(this@MediationBase)
                        }
                    }
                    REMOVE_FROM_PARENT -> {
                        (data as View).let {
                            (it.parent as? ViewGroup)?.removeView(it)
                            manager?.logStatus("View removed from parent", index, true)
                        }
                    }
                    WRONG_SIZE -> {
                        // Marks a wrong size as state 11 with a 10 second wait and no expiry.
                        setLoadResult("WrongSize", 10f, 11, false)
                    }
                    CLICK -> {
                        manager?.let {
                            // Clicks count only for the adapter that is currently shown.
                            if (this@MediationBase.index == it.currentIndex.get()) {
                                it.logAd("Click", this@MediationBase.index)
                                it.onClick("Click", index)
                                it.analytics.sendEvent(0, "", false)
                            }
                        }
                    }
                    CHECK_STATE -> checkNetworkState()
                }
            } catch (th: Throwable) {
                // Every failure in run is handed to the manager with this adapter's index.
                manager?.onError(th, index)
            }
        }
    }

    companion object {
        private const val LOADED = 0
        private const val SHOWN = 1
        private const val CLICK = 2
        private const val COMPLETED = 3
        private const val CLOSE = 4
        private const val CHECK_STATE = 5
        /**
         * The protected codes let subclasses post view and timer tasks.
         */
        protected const val REMOVE_FROM_PARENT = 6
        protected const val HIDE_VIEW = 7
        protected const val RESUME_TIMER = 8
        protected const val WRONG_SIZE = 10
        private const val DELAYED_EVENT = 11
        private const val SHOW = 20
        private const val CAN_SHOW = 21
        private const val TARGET = 22
    }
}
