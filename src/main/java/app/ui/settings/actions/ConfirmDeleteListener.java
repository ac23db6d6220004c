/*
 * Runs when the user confirms account deletion: logs an analytics event, removes the stored
 * profile keys from the user repository's preferences, marks onboarding as unfinished and restarts
 * the hosting activity.
 */
package app.ui.settings.actions;

import android.content.DialogInterface;

import app.data.settings.factory.AnalyticsTracker;
import app.navigation.ScreenHost;

import com.tl.astrology.ui.main.settings.SettingsFragment;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public ConfirmDeleteListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AnalyticsTracker deleteUserDataHelper = this.fragment.analyticsTracker;
        // The cast throws ClassCastException if the hosting activity does not implement
        // ScreenHost.
        ScreenHost activity = (ScreenHost) this.fragment.requireActivity();
        deleteUserDataHelper.getAmplitudeHelper().logEvent("delete_account_action");
        // Wipe the stored profile and send the user back through onboarding
        deleteUserDataHelper.getUserRepository().prefs.edit().remove("birthday").remove("birthday_time").remove("name").remove("gender").remove("relationship")
                .remove("first_start_date").remove("place_of_birth").remove("notifications").apply();
        // apply() updates the in-memory preferences at once, so the restarted activity already
        // reads false here even if the disk write is still pending.
        deleteUserDataHelper.getUserRepository().prefs.edit().putBoolean("onboarding_finished", false).apply();
        activity.restart();
    }
}
