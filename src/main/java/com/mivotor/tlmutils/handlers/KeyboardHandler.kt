/*
 * Lifecycle-bound keyboard layout listener that holds no state; its global-layout callback and its
 * resume and pause hooks each throw an exception as soon as they run, and nothing is reported to
 * any listener.
 */
package com.mivotor.tlmutils.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.view.ViewTreeObserver

class KeyboardHandler : ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

    override fun onGlobalLayout() {
        // The target view is never assigned in this handler
        throw UninitializedPropertyAccessException("lateinit property targetView has not been initialized")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun subscribe() {
        throw NullPointerException()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unsubscribe() {
        throw NullPointerException()
    }
}
