// Stand-in for an R8-named OK-button listener of OpenCV's BaseLoaderCallback dialogs (OpenCV
// Android SDK, not served): dismisses the dialog and finishes.
package r.c.b;

import android.content.DialogInterface;

public final class d implements DialogInterface.OnClickListener {
    private final f callback;

    public d(f callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.c();
    }
}
