/*
 * Each click calls navigateUp on the controller given at construction, and the Boolean it returns
 * is ignored.
 */
package app.base

import android.view.View
import androidx.navigation.NavController

/**
 * The toolbar's up button: goes one step back in the given navigation graph.
 */
class NavigationClickListener(private val navController: NavController) : View.OnClickListener {
    override fun onClick(v: View?) {
        navController.navigateUp()
    }
}
