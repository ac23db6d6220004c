/*
 * Adapts NavigationUI to BottomNavigationView's item listener, so every tap is routed through the
 * one NavController. The view takes the returned Boolean as whether to highlight the tapped item.
 */
package com.tl.ui

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * A bottom navigation tap opens the destination whose id is the item's id (NavigationUI's item
 * selection); the item is selected only when that destination was reached.
 */
class NavItemSelectedListener(private val navController: NavController) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, navController)
}
