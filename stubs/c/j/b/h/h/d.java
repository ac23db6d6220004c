// Stand-in for the R8 name of Material's BottomSheetDialog (com.google.android.material:material):
// the real dialog under the name the code uses.
package c.j.b.h.h;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class d extends BottomSheetDialog {
    public d(Context context, int theme) {
        super(context, theme);
    }
}
