/*
 * Keeps a bottom navigation menu's checked item in step with the NavController's current
 * destination. The view is held through a weak reference. Once that view is collected, the
 * listener unregisters itself on the next destination change and updates nothing.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference

class NavMenuSyncListener(
    private val bottomNavRef: WeakReference<BottomNavigationView>,
    private val navController: NavController
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        args: Bundle?
    ) {
        val b = bottomNavRef.get()
        if (b == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = b.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val id = item.itemId

            // an item is checked when the destination or one of its parents has its id
            var d: NavDestination? = destination
            var matched = false
            while (d != null) {
                if (d.id == id) { matched = true; break }
                d = d.parent
            }
            // Items are only ever checked here, so when no item matches the destination, the
            // previously checked item stays as it is.
            if (matched) item.isChecked = true
        }
    }
}
