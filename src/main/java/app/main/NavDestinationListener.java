/*
 * Keeps the main fragment's bottom navigation in step with navigation. On every destination change
 * it calls update on the fragment's bottom-nav controller and ignores the controller, destination
 * and arguments it is given.
 */
package app.main;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.ui.BottomNavController;

import com.tl.astrology.ui.main.MainFragment;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainFragment fragment;

    public NavDestinationListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        BottomNavController hideBottomNavHelper = this.fragment.hideBottomNavHelper;
        hideBottomNavHelper.update();
    }
}
