/*
 * Stateless button listener that only dismisses its dialog, so one shared instance serves every
 * dialog instead of a new object each time.
 */
package app.ui.settings.actions;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
