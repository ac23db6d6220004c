/*
 * Declares a callback that receives a mediation network result, annotated for a worker thread.
 */
package com.cleversolutions.ads.mediation

import androidx.annotation.WorkerThread

interface LoadCallback {
    @WorkerThread
    fun onResult(result: MediationNetwork)
}
