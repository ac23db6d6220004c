package app.ui

import android.view.View

interface BottomNavHost {
    /**
     * Nullable: callers must handle a host without a bottom navigation view.
     */
    fun getBottomNavView(): View?
    fun onInsetsChanged(bottomInsetPx: Int, keyboardHeightPx: Int)
    fun onSelectionChanged(index: Int)
}
