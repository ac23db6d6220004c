package app.ui

import android.view.View

class BottomNavController(
    val bottomNav: View,
    val fragmentContainer: View,
) {
    var isBottomNavVisible = true
    /**
     * -1 means no padding was saved, so restoreLayout leaves padding unchanged.
     */
    var savedBottomPadding = -1

    fun restoreLayout() {
        bottomNav.translationY = 0f
        if (savedBottomPadding != -1) {
            fragmentContainer.setPadding(0, 0, 0, savedBottomPadding)
        }
    }
}
