// Stand-in for the R8 name of Material's MaterialAlertDialogBuilder
// (com.google.android.material:material): the real builder; the R8-named setters hand on to it.
package c.j.b.h.n;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b extends MaterialAlertDialogBuilder {
    public b(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    /** setMessage(int) */
    public b b(int messageId) {
        setMessage(messageId);
        return this;
    }

    /** setNegativeButton(int, listener) */
    public b c(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    /** setPositiveButton(int, listener) */
    public b d(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }
}
