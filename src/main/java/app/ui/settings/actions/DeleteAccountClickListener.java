/*
 * Asks for confirmation before deleting the account: the delete button is bound to
 * ConfirmDeleteListener and cancel only dismisses, so nothing is removed unless delete is pressed.
 */
package app.ui.settings.actions;

import android.view.View;

import astrology.daily.horoscope.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tl.astrology.ui.main.settings.SettingsFragment;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DeleteAccountClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // requireContext() throws if the fragment is not attached, so this must run while the
        // fragment is attached to its activity.
        new MaterialAlertDialogBuilder(this.fragment.requireContext(), R.style.MaterialAlertDialog)
                .setMessage(R.string.are_you_sure_you_want_to_delete_account).setPositiveButton(R.string.delete, new ConfirmDeleteListener(this.fragment))
                .setNegativeButton(android.R.string.cancel, NoOpDialogListener.instance).show();
    }
}
