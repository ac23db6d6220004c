/*
 * Exposes the application context, a general context and two activities that may be null.
 */
package com.cleversolutions.ads.mediation

import android.app.Activity
import android.content.Context

interface ContextProvider {
    fun getApplicationContext(): Context
    fun getTopActivity(): Activity?
    fun getActivity(): Activity?
    fun getContext(): Context
}
