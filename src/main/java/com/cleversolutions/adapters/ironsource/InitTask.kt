/*
 * Runnable that the adapter's invoke runs on the main thread: it stores the current activity, if
 * any, at c_2.a().b, calls b.L0 with the context, adapter.version and the interstitial and
 * rewarded units, then lets onInitStarted read the outcome; any throwable reports a failed init.
 */
package com.cleversolutions.adapters.ironsource

import c.k.e.IronSource as b
import c.k.e.m0
import c.k.e.r2.c_2
import com.cleversolutions.internal.AdsCore
import com.cleversolutions.ads.android.ContextHelper

class InitTask(val adapter: IronSourceAdapter): Runnable {
    override fun run() {
        try {
            val service = AdsCore.instance
            val activity = service.getActivityOrNull()
            if (activity != null) c_2.a().b = activity
            b.L0(
                ContextHelper.getContext(service),
                adapter.version, m0.INTERSTITIAL, m0.REWARDED_VIDEO)
            adapter.onInitStarted()
        } catch (e: Throwable) {
            adapter.onInitialized(false, e.localizedMessage ?: "Exception on init")
        }
    }
}
