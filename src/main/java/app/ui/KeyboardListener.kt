/*
 * Callback contract for a keyboard watcher: it asks for a target view, then reports opening and
 * closing with pixel heights.
 */
package app.ui

import android.view.View

interface KeyboardListener {
    /**
     * The view whose window the keyboard is measured against; null means the fragment's own view.
     */
    fun getTargetView(): View?
    fun onKeyboardOpen(keyboardHeightPx: Int, navBarHeightPx: Int)
    fun onKeyboardClose(heightPx: Int)
}
