package app.ui

import android.view.View

class BottomNavController(
    val bottomNav: View,
    val fragmentContainer: View,
) {
    var shouldSavePadding = true
    /**
     * -1 means no padding was saved, so restoreLayout leaves padding unchanged.
     */
    var savedBottomPadding = -1

    // The names the main screen and its listeners use for the members above.
    val bottomNavigationView: View get() = bottomNav
    var savedPadding: Int
        get() = savedBottomPadding
        set(value) { savedBottomPadding = value }
    fun update() = restoreLayout()

    fun restoreLayout() {
        bottomNav.translationY = 0f
        if (savedBottomPadding != -1) {
            fragmentContainer.setPadding(0, 0, 0, savedBottomPadding)
        }
    }
}
