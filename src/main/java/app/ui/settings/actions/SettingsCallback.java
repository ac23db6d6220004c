package app.ui.settings.actions;

import com.tl.astrology.ui.main.settings.SettingsFragment;

/**
 * Holds the settings fragment. It declares no methods of its own here.
 */
public final class SettingsCallback implements c.s.a.d.g.b {
    public final SettingsFragment fragment;

    public SettingsCallback(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
