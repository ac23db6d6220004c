/*
 * Opens the system document picker so the user chooses where to create a CSV file, with the result
 * sent back to the fragment under a fixed request code.
 */
package app.ui.settings.actions;

import android.content.Intent;
import android.view.View;

import com.tl.astrology.ui.main.settings.SettingsFragment;

import java.util.Date;

public final class ExportDataClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ExportDataClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Let the user pick where the CSV export of the personal data is written
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/csv");
        // The suggested name embeds the current Date's toString() text, as
        // astro-personal-data_<date>.csv, and the user can edit it in the picker.
        intent.putExtra(Intent.EXTRA_TITLE,
                "astro-personal-data_" + new Date(System.currentTimeMillis()) + ".csv");
        // The fragment's result handling must check this same request code to recognise the
        // returned file.
        this.fragment.startActivityForResult(intent, 41352);
    }
}
