/*
 * Manages a banner-style ad view: it attaches the view to the manager's container on show and
 * removes it on hide or destroy. It also tracks how long the ad has been shown. Show time lives in
 * showCounter, which requestAd and startTimer load from the banner refresh interval. In timer mode
 * a one-second repeating task on the background handler decrements the counter. Otherwise
 * pauseTimer subtracts the elapsed wall-clock seconds. Size selection compares the manager's
 * resolved size with fixed candidate sizes and disposes the loaded ad when the chosen index
 * changes.
 */
package com.cleversolutions.ads.mediation

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.android.AndroidAds
import com.cleversolutions.basement.Cancelable
import com.cleversolutions.basement.HandlerUtils
import com.cleversolutions.internal.BannerAgent
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

abstract class ViewAgent(
    private var useTimer: Boolean,
    type: Int
) : MediationBase(type) {

    /**
     * Repeating one-second countdown, set only in timer mode by startTimer and cleared on pause,
     * dispose or expiry.
     */
    private var showTimer: Cancelable? = null
    /**
     * Cached ShowTimeAction so every startTimer reuses one instance.
     */
    private var checkAction: (() -> Boolean)? = null
    /**
     * Epoch seconds when shown in no-timer mode; pauseTimer subtracts the elapsed time from
     * showCounter and resets this to 0.
     */
    private var lastTimeSec = 0

    private val isPaused = AtomicBoolean(false)
    /**
     * Seconds of show time left; -1 means not yet set. Example: starting at 30, the 31st timer
     * tick takes it to -1 and ends show time.
     */
    private var showCounter = -1

    var adSize = AdSize.DEFAULT

    /** The index of the selected size by [selectClosestSize] method.
     * Returns -1 if the selection has not been made. */
    var selectedIndex = -1

    /**
     * The default agent uses the repeating timer.
     */
    constructor() : this(true, 3)

    abstract fun getView(): View?

    @WorkerThread
    open fun getCurrentProgress() = 0f

    /**
     * If the target view still sits in a parent ViewGroup, the agent's own view is removed from
     * that parent and the situation is reported as an error.
     */
    @MainThread
    override fun handleTarget(target: Any) {
        (target as? View)?.apply {
            (parent as? ViewGroup)?.also {
                it.removeView(getView())
                reportError("View removed from parent before Destroy view")
            }
        }
    }

    @MainThread
    open fun hideView() {
        // Acts only when the view is attached, but logs the agent as hidden either way.
        getView()?.takeIf { it.parent != null }?.apply {
            (parent as? ViewGroup)?.also {
                it.removeView(getView())
                manager?.logStatus("View removed from parent", index, true)
            }
        }
        manager?.logStatus("Hidden agent", index, true)
    }

    @WorkerThread
    override fun requestAd() {
        // Each new request restarts show time at the full refresh interval.
        showCounter = AndroidAds.settings.bannerRefreshInterval
    }

    @MainThread
    override fun onShow() {
        attachView()
        // Timer mode resumes through a background task, which runs inline when already on the
        // handler thread; otherwise the show start is recorded for pauseTimer.
        if (useTimer) HandlerUtils.postOnBackground(MediationTask(RESUME_TIMER), 0)
        else lastTimeSec = (System.currentTimeMillis() / 1000).toInt()
    }

    @MainThread
    fun attachView() {
        // Both the view and the manager's container must exist; the !! operators throw otherwise.
        val view = getView()!!
        val container = (manager?.containerHolder?.container() as? ViewGroup)!!
        // Each child already in the container is reported as an error, then all are removed so
        // only this ad view remains.
        if (container.childCount > 0) {
            var index = 0
            val length = container.childCount
            while (index < length) {
                reportError("Exist wrong view in container: ${container.getChildAt(index++).javaClass.name}")
            }
            container.removeAllViews()
        }
        // A view still held by another parent must be detached first, since a view can have only
        // one parent.
        view.parent?.also {
            if (it == container) {
                // View already attached to target container
                manager?.logStatus("View already attached to target container", index, true)
                return
            }
            (it as ViewGroup).removeView(view)
            logMessage("View removed from parent: javaClass")
        }

        view.visibility = View.VISIBLE
        // If the visibility change did not take effect, the show is aborted with an Error instead
        // of adding an invisible view.
        if (view.visibility != View.VISIBLE) {
            throw Error("AdView blocked")
        }

        manager?.logStatus("Shown agent", index, true)
        // Width and height are converted from adSize to pixels using the container's context.
        container.addView(view, adSize.widthPx(container.context), adSize.heightPx(container.context))
    }

    fun detachViewDelayed() {
        getView()?.also {
            // An unattached view needs nothing; otherwise removal runs on the main thread, inline
            // when already there.
            if (it.parent == null) return
            HandlerUtils.runOnMain(MediationTask(REMOVE_FROM_PARENT, it))
        }
    }

    fun notifySizeMismatch() {
        // Zero delay means it runs inline on the background handler thread and is queued from any
        // other thread.
        HandlerUtils.postOnBackground(MediationTask(WRONG_SIZE), 0)
    }

    @WorkerThread
    fun startTimer() {
        if (useTimer) {
            // The first start uses the full interval; a restart with under 5 seconds left is
            // raised to 5, so 2 seconds left becomes 5.
            if (showCounter == -1) showCounter = AndroidAds.settings.bannerRefreshInterval
            else if (showCounter < 5) showCounter = 5

            // Any running timer is cancelled first so two countdowns never tick the same counter.
            showTimer?.cancel()
            // Ticks every 1000 ms on the background handler; the first tick comes one second after
            // scheduling.
            showTimer = HandlerUtils.RepeatingAction(
                1000,
                checkAction ?: ShowTimeAction(WeakReference(this)).also { checkAction = it },
                HandlerUtils.backgroundHandler
            ).apply { schedule() }
        }
    }

    @WorkerThread
    fun pauseTimer() {
        if (useTimer) {
            showTimer?.cancel()
            showTimer = null
        } else {
            // No-timer mode subtracts whole seconds shown. Example: counter 30, shown at 100 s and
            // paused at 112 s, leaves 18.
            val now = (System.currentTimeMillis() / 1000).toInt()
            showCounter -= now - lastTimeSec
            lastTimeSec = 0
        }
        // Both modes also hide the view on the main thread.
        HandlerUtils.runOnMain(MediationTask(HIDE_VIEW))
    }

    @WorkerThread
    fun ensureBestSize(): Boolean {
        val resolved = resolveSize()
        // Skips reselection when the size is unchanged and a choice already exists.
        if (adSize == resolved && selectedIndex > -1) return true // Already selected best size
        // Succeeds when any of the three fixed sizes fits within the resolved size.
        return selectClosestSize(arrayOf(Point(320, 50), Point(728, 90), Point(300, 250))) >= 0
    }

    @WorkerThread
    fun selectClosestSize(sizes: Array<Point>): Int {
        val resolved = resolveSize()
        var best: Point? = null
        var bestIndex = -1
        // Among sizes that fit the resolved width and height, keeps the largest area, and ties go
        // to the later index because of <=. Example: 728x250 fits all three, and 300x250 (75000)
        // beats 728x90 (65520).
        sizes.forEachIndexed { index, size ->
            if (resolved.width >= size.x && resolved.height >= size.y) {
                if (best == null || best!!.x * best!!.y <= size.x * size.y) {
                    best = size
                    bestIndex = index
                }
            }
        }
        // When no candidate fits, the mismatch is reported and -1 returned without touching adSize
        // or selectedIndex.
        if (best == null) {
            notifySizeMismatch()
        } else {
            manager?.logStatus("Select closest size: ${best!!.x}x${best!!.y}", index, true)
            // A different choice disposes the current ad before the index changes.
            if (selectedIndex != bestIndex) {
                dispose()
                selectedIndex = bestIndex
            }
            // adSize stores the resolved size, not the chosen candidate, so isReady compares it
            // directly against resolveSize.
            adSize = resolved
        }
        return bestIndex
    }

    /** selectClosestSize for sizes given one by one. */
    @JvmName("selectClosestSizeOf")
    fun selectClosestSize(vararg sizes: Point): Int = selectClosestSize(arrayOf(*sizes))

    fun resolveSize(): AdSize {
        // Falls back to AdSize.DEFAULT when the manager is missing or not a BannerAgent.
        return (manager as? BannerAgent)?.resolvedSize ?: AdSize.DEFAULT
    }

    @WorkerThread
    override fun dispose() {
        // Only timer mode owns a timer to cancel.
        if (useTimer) {
            showTimer?.cancel()
            showTimer = null
        }
        super.dispose()
    }

    @WorkerThread
    override fun isReady(): Boolean {
        // Ready also needs a size matching the current resolved size, a view, and in timer mode
        // unexpired show time.
        return ready && adSize == resolveSize()
                && getView() != null && (!useTimer || showCounter >= 0)
    }

    override fun postShown() {}
    override fun postClosed() {}

    // Static Members

    class ShowTimeAction(private val viewRef: WeakReference<ViewAgent>) : (() -> Boolean) {
        /**
         * Holds the agent weakly so the repeating timer does not keep it alive; returning false
         * once it is collected stops repetition. A paused agent, or a closed or blocked banner
         * manager, keeps ticking without counting down.
         */
        override fun invoke(): Boolean {
            val agent = viewRef.get() ?: return false
            if (agent.isPaused.get()) return true
            agent.manager?.bannerManager?.also { bannerManager ->
                if (bannerManager.closed.get() || bannerManager.isBlocked()) return true
                // Once the counter passes below zero, the timer is cancelled and show time is
                // reported complete with the current progress.
                if (--agent.showCounter < 0) {
                    agent.showTimer?.cancel()
                    agent.showTimer = null
                    agent.setLoadResult("Show Time Completed", agent.getCurrentProgress(), 3, true)
                    return true
                }
            }
            // Also returns true when there is no banner manager, so ticks continue.
            return true
        }
    }
}
