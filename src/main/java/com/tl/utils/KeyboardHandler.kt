/*
 * Detects the soft keyboard from global layouts of a target view and tells a KeyboardListener when
 * it opens or closes. Resume picks the target view and attaches the layout listener, and pause
 * reports a close and detaches it. The keyboard counts as open when the gap below the visible
 * frame is at least a fifth of the root height, and an atomic flag lets only changes of state
 * through.
 */
package com.tl.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.KeyboardListener
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * Tracks whether the keyboard is open over the target view and reports
 * open and close changes to the listener
 */
class KeyboardHandler(val fragment: Fragment, val listener: KeyboardListener) :
    ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

    private lateinit var targetView: View
    /**
     * The gap measured while the keyboard is closed, passed along with the next open report.
     */
    private var navBarHeight = 0

    private val keyboardOpen: AtomicBoolean = AtomicBoolean(false)

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onGlobalLayout() {
        val screenHeight = targetView.rootView.height
        val r = Rect()
        // The target view's context must be an Activity, or this cast throws.
        val root = (targetView.context as Activity).window.decorView
        root.getWindowVisibleDisplayFrame(r)
        val keyboardHeight = screenHeight - r.bottom

        Timber.d("keyboard height $keyboardHeight, navBarHeight $navBarHeight")

        // On a 2000 px root, gaps of 400 px or more count as open; a 120 px gap counts as closed
        // and is stored as navBarHeight.
        val isOpen = keyboardHeight >= screenHeight * .2f

        if (isOpen) {
            Timber.d("keyboard should be opened")
            if (!keyboardOpen.compareAndSet(false, true)) return
            listener.onKeyboardOpen(keyboardHeight, navBarHeight)
        } else {
            Timber.d("keyboard should be closed")
            navBarHeight = keyboardHeight

            if (!keyboardOpen.compareAndSet(true, false)) return
            listener.onKeyboardClose(keyboardHeight)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun subscribe() {
        // Uses the listener's view when it supplies one, otherwise the fragment's view, which must
        // exist by resume.
        targetView = listener.getTargetView() ?: fragment.requireView()
        targetView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unsubscribe() {
        // Reports 0 before detaching, so no inset outlives the pause; an open keyboard is
        // reported again on resume.
        listener.onKeyboardClose(0)
        keyboardOpen.set(false)
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
