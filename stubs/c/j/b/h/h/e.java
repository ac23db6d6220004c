// Stand-in for the R8 name of Material's BottomSheetDialogFragment
// (com.google.android.material:material): the real class under the name the code uses.
package c.j.b.h.h;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class e extends BottomSheetDialogFragment {
}
