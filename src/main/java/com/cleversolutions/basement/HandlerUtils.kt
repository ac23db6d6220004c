/*
 * Provides process-wide handlers for the main thread, a background thread and an IO thread, plus
 * helpers that run work on them. Several helpers run work inline when called on the target thread
 * with no delay and post it otherwise. postDelayed, postOnBackgroundDelayed and scheduleDelayed
 * always post. Posted lambdas are wrapped in HandlerAction, which runs at most once, logs
 * throwables and can be cancelled. RepeatingAction reposts itself until its work returns false or
 * it is cancelled.
 */
package com.cleversolutions.basement

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.Log
import androidx.annotation.RequiresPermission
import com.cleversolutions.internal.ConnectivityChecker
import com.cleversolutions.internal.NetworkChecker
import com.cleversolutions.internal.NullNetworkChecker
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object HandlerUtils {

    val mainHandler = Handler(Looper.getMainLooper())

    val handlerThread: HandlerThread
    val backgroundHandler: Handler
    val ioHandler: Handler

    var networkChecker: NetworkChecker? = null
        private set

    /**
     * Threads are started before their loopers are read, because getLooper returns null for a
     * thread that has not started.
     */
    init {
        handlerThread = HandlerThread("CASHandler", Process.THREAD_PRIORITY_BACKGROUND)
        val ioThread = HandlerThread("CASHandlerIO", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        backgroundHandler = Handler(handlerThread.looper)
        ioThread.start()
        ioHandler = Handler(ioThread.looper)
    }

    class RepeatingAction(
        private val delayMs: Long,
        private val work: () -> Boolean,
        private val handler: Handler
    ) : Cancelable, Runnable {
        private val active = AtomicBoolean(true)

        /**
         * Must be called once to begin; each run then reposts itself. A failed post, such as on a
         * quitting looper, marks it inactive.
         */
        fun schedule() {
            if (!handler.postDelayed(this, delayMs)) {
                Log.e("CAS", "CallHandler repeating invalid POST")
                active.set(false)
            }
        }

        override fun run() {
            try {
                if (active.get()) {
                    // A false result ends repetition; a throwable from work is logged and also
                    // ends it, because schedule is skipped.
                    if (work()) schedule() else active.set(false)
                }
            } catch (e: Throwable) {
                Log.e("CAS", "Catched CallHandler", e)
            }
        }

        override fun cancel() {
            // getAndSet makes repeated cancels harmless, and only the first removes the pending
            // post.
            if (active.getAndSet(false)) {
                handler.removeCallbacks(this)
            }
        }
    }

    class HandlerAction(
        private val action: () -> Unit,
        private val handler: Handler
    ) : Cancelable, Runnable {
        /**
         * Cleared by the first run or cancel, so the action runs at most once and a cancel after
         * running does nothing.
         */
        private val pending = AtomicBoolean(true)

        override fun run() {
            try {
                if (pending.getAndSet(false)) {
                    action()
                }
            } catch (e: Throwable) {
                Log.e("CAS", "Catched CallHandler", e)
            }
        }

        override fun cancel() {
            if (pending.getAndSet(false)) {
                handler.removeCallbacks(this)
            }
        }
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun initNetworkChecker(context: Context) {
        // Only the first call creates a checker; if the connectivity service cannot be obtained, a
        // NullNetworkChecker is stored so this is not retried.
        if (networkChecker == null) {
            val handler = ioHandler
            val checker: NetworkChecker = try {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                ConnectivityChecker(manager, handler)
            } catch (e: Throwable) {
                Log.e("CAS", "Catched ", e)
                NullNetworkChecker(null)
            }
            networkChecker = checker
        }
    }

    fun isAvailable(): Boolean {
        // Reports connected when no checker has been set up.
        return networkChecker?.isConnected() ?: true
    }

    fun postOnBackground(run: Runnable, delayMillis: Long) {
        // Zero delay on the background thread runs inline, and exceptions then propagate to the
        // caller.
        if (delayMillis < 1 && handlerThread === Thread.currentThread()) run.run()
        else backgroundHandler.postDelayed(run, delayMillis)
    }

    fun callOnHandler(action: () -> Unit) {
        // Inline runs catch and log throwables just as the posted HandlerAction does.
        if (handlerThread === Thread.currentThread()) {
            try {
                action()
            } catch (e: Throwable) {
                Log.e("CAS", "Catched CallHandler", e)
            }
        } else backgroundHandler.post(HandlerAction(action, backgroundHandler))
    }

    fun postOnBackgroundDelayed(delayMillis: Long, action: () -> Unit): Cancelable {
        // Always posted, even from the background thread; the returned task cancels it if it has
        // not run yet.
        val task = HandlerAction(action, backgroundHandler)
        backgroundHandler.postDelayed(task, delayMillis)
        return task
    }

    fun postOnMain(delayMillis: Long, action: () -> Unit): Cancelable {
        val task = HandlerAction(action, mainHandler)
        // On the main thread with no delay it runs inline, so the returned task is already spent.
        if (delayMillis < 1 && mainHandler.looper.thread === Thread.currentThread()) task.run()
        else mainHandler.postDelayed(task, delayMillis)
        return task
    }

    fun runOnMain(runnable: Runnable, delayMillis: Long = 0) {
        if (delayMillis < 1 && mainHandler.looper.thread === Thread.currentThread()) runnable.run()
        else mainHandler.postDelayed(runnable, delayMillis)
    }

    // Other names the mediation classes and adapters use for the posts above: "update thread" is
    // the background handler.

    val isUpdateThread: Boolean get() = handlerThread === Thread.currentThread()

    fun runOnMain(delayMillis: Long = 0L, action: () -> Unit) = runOnMain(Runnable(action), delayMillis)

    /**
     * Delegates to runOnMain, so a zero delay on the main thread runs inline.
     */
    fun postOnMain(run: Runnable, delayMillis: Int = 0) = runOnMain(run, delayMillis.toLong())

    /** Posts to the background handler, never inline. */
    fun postDelayed(delayMillis: Long, action: () -> Unit) {
        backgroundHandler.postDelayed(HandlerAction(action, backgroundHandler), delayMillis)
    }

    fun postDelayed(run: Runnable, delayMillis: Long) {
        // Posts the runnable as is, without HandlerAction's at-most-once and exception handling.
        backgroundHandler.postDelayed(run, delayMillis)
    }

    /** Posts to the main thread, never inline. */
    fun scheduleDelayed(delayMillis: Long, action: () -> Unit) {
        mainHandler.postDelayed(HandlerAction(action, mainHandler), delayMillis)
    }

    fun scheduleDelayedIO(delayMillis: Int, action: () -> Unit) {
        // Runs on the IO thread, whose handler is also passed to ConnectivityChecker.
        ioHandler.postDelayed(HandlerAction(action, ioHandler), delayMillis.toLong())
    }

    fun <T> callOnMain(timeoutSec: Long, action: Callable<T>): T {
        val handler = mainHandler
        // On the main thread the callable runs directly, since blocking there while waiting for a
        // main-thread task would never finish.
        return if (handler.looper.thread === Thread.currentThread()) {
            action.call()
        } else {
            val task = FutureTask(action)
            handler.post(task)
            // A timeout of 0 waits without limit; otherwise get throws TimeoutException on expiry,
            // and exceptions from the callable arrive wrapped in ExecutionException.
            if (timeoutSec == 0L) task.get() else task.get(timeoutSec, TimeUnit.SECONDS)
        }
    }
}
