/*
 * Base class for each ad network adapter. It tracks one initialization attempt in state and
 * errorMessage and tells weakly held LoadCallback listeners when that attempt ends. beginInit runs
 * startInitWithRetry, which waits while the network is locked, calls initializeSdk and sets a 15
 * second timeout. The subclass then reports the outcome through postInitResult or
 * scheduleInitResult.
 */
package com.cleversolutions.ads.mediation

import android.content.ActivityNotFoundException
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.basement.HandlerUtils
import com.cleversolutions.internal.DebugFlags
import com.cleversolutions.internal.MediationConfig
import java.lang.ref.WeakReference

abstract class MediationNetwork(net: String) {

    val networkName: String = net
    /**
     * Weak references let the listeners be garbage collected. The set is created on the first
     * addListener call and dropped after a successful init.
     */
    private var listeners: MutableSet<WeakReference<LoadCallback>>? = null
    var version: String = ""
    // 4 not started, 1 initializing, 0 success, 2 timed out, 5 failed
    var state: Int = 4
    var errorMessage: String? = null

    @WorkerThread
    open fun createBannerAd(info: AdSettings): ViewAgent {
        // Subclasses override only the formats they support; calling an unsupported one throws
        // NotImplementedError.
        throw NotImplementedError()
    }

    @WorkerThread
    open fun createInterstitialAd(info: AdSettings): MediationBase {
        throw NotImplementedError()
    }

    @WorkerThread
    abstract fun configureLoadingMode(info: AdSettings)

    @WorkerThread
    abstract fun initializeSdk()

    open fun setLoggingEnabled(enabled: Boolean) = Unit

    open fun initializeSdkSimple() = Unit

    @WorkerThread
    open fun createRewardedAd(info: AdSettings): MediationBase {
        throw NotImplementedError()
    }

    @WorkerThread
    fun beginInit() {
        // Only the first call starts anything; later calls, including after a failure or timeout,
        // are ignored.
        if (state == 4) {
            state = 1
            val message = "Begin init\t[$networkName]"
            if (DebugFlags.enabled) Log.d("CAS", message)
            startInitWithRetry()
        }
    }

    protected fun logWarning(message: String) {
        Log.w("CAS", "Internal\t[$networkName] $message")
    }

    protected fun logInternal(message: String) {
        val msg = "Internal\t[$networkName] $message"
        if (DebugFlags.enabled) Log.d("CAS", msg)
    }

    protected fun isTestMode(): Boolean {
        return MediationConfig.testMode == true
    }

    // Other names callers use for the members of this class.

    @JvmName("setVersionValue")
    fun setVersion(value: String) {
        version = value
    }

    protected fun getConfigValue(key: String): String? {
        return MediationConfig.configValues?.get(key)
    }

    protected fun postInitResult(success: Boolean, message: String) {
        HandlerUtils.runOnMain {
            if (success) {
                val msg = "Initialization\t[$networkName] successes $message"
                if (DebugFlags.enabled) Log.d("CAS", msg)
                state = 0
                errorMessage = null
            } else {
                Log.e("CAS", "Initialization\t[$networkName] failed: $message")
                state = 5
                errorMessage = message
            }
            notifyListeners()
            // Listeners are dropped only after they have been notified and only on success, so
            // after a failure they stay registered.
            if (success) {
                listeners = null
            }
        }
    }

    protected fun scheduleInitResult() {
        // Marks success without any condition after 500 ms, without waiting for an SDK callback.
        HandlerUtils.scheduleDelayedIO(500) {
            val msg = "Initialization\t[$networkName] successes "
            if (DebugFlags.enabled) Log.d("CAS", msg)
            state = 0
            errorMessage = null
            notifyListeners()
            listeners = null
        }
    }

    @WorkerThread
    fun addListener(manager: LoadCallback) {
        val ref = WeakReference(manager)
        // When the set is null, including after a successful init cleared it, a new set holding
        // just this listener is created.
        listeners?.add(ref) ?: run {
            listeners = mutableSetOf(ref)
        }
    }

    @WorkerThread
    protected fun notifyListeners() {
        listeners?.forEach {
            val manager = it.get()
            manager?.onResult(this)
        }
    }

    @WorkerThread
    private fun startInitWithRetry() {
        // While another network holds the lock, this retries every 1000 ms and leaves state at 1.
        if (MediationConfig.lockedNetworks.contains(networkName)) {
            val message = "Delayed init\t[$networkName] cause Locked by another network"
            if (DebugFlags.enabled) Log.d("CAS", message)
            HandlerUtils.scheduleDelayedIO(1000) {
                startInitWithRetry()
            }
            return
        }
        try {
            initializeSdk()
            // A state still at 1 means no result has been set yet. If none arrives within 15000
            // ms, state becomes 2 and the listeners learn of the timeout.
            if (state == 1) {
                HandlerUtils.scheduleDelayedIO(15000) {
                    if (state == 1) {
                        // Waiting time is over
                        state = 2
                        errorMessage = "canceled by time out"
                        Log.e("CAS", "Initialization\t[$networkName] canceled by time out")
                        notifyListeners()
                    }
                }
            }
        } catch (e: ActivityNotFoundException) {
            // A missing activity does not count as a failure: state stays 1, and the whole
            // attempt, lock check included, is retried after 1000 ms.
            Log.w("CAS", "Delayed init\t[$networkName] cause Activity is Empty")
            HandlerUtils.scheduleDelayedIO(1000) {
                startInitWithRetry()
            }
        } catch (e: Throwable) {
            state = 5
            // A missing class means the SDK is absent and is reported as "SDK Not Found". Any
            // other error is logged, and its message, which may be null, is kept.
            val message = if (e is NoClassDefFoundError || e is ClassNotFoundException) {
                "SDK Not Found"
            } else {
                Log.e("CAS", "Catched ", e)
                e.message
            }
            errorMessage = message
            notifyListeners()
        }
    }
}
