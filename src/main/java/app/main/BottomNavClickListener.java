/*
 * Handles a click on a bottom navigation item for the main fragment. It first tells the fragment's
 * bottom-nav controller to update, then maps the clicked item's id to one of five fixed analytics
 * event names and logs it through the fragment's analytics helper. Ids outside those five, and a
 * null item, log nothing.
 */
package app.main;

import android.view.MenuItem;

import app.analytics.factory.AnalyticsHelper;
import app.ui.BottomNavController;

import astrology.daily.horoscope.R;

import com.tl.astrology.ui.main.MainFragment;

public final class BottomNavClickListener implements MenuItem.OnMenuItemClickListener {
    public final MainFragment fragment;

    public BottomNavClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainFragment fragment = this.fragment;
        BottomNavController hideBottomNavHelper = fragment.hideBottomNavHelper;
        hideBottomNavHelper.update();
        Integer itemId;
        // A null item leaves the id null, so every comparison below fails and no event is chosen.
        if (menuItem == null) {
            itemId = null;
        } else {
            itemId = menuItem.getItemId();
        }
        String event;
        if (itemId != null && itemId.intValue() == R.id.generalFragment) {
            event = "navigation_my_sign_click";
        } else if (itemId != null && itemId.intValue() == R.id.answersContainerFragment) {
            event = "navigation_answers_click";
        } else if (itemId != null && itemId.intValue() == R.id.compatibilityFragment) {
            event = "navigation_compatibility_click";
        } else if (itemId != null && itemId.intValue() == R.id.palmScannerFragment) {
            event = "navigation_palmistry_click";
        } else if (itemId != null && itemId.intValue() == R.id.settingsFragment) {
            event = "navigation_settings_click";
        } else {
            event = null;
        }
        if (event != null) {
            AnalyticsHelper amplitudeHelper = fragment.amplitudeHelper;
            amplitudeHelper.logEvent(event);
        }
        // Returning false leaves the click unconsumed, so the menu's normal handling still runs
        // after the event is logged.
        return false;
    }
}
