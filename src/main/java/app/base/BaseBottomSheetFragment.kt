package app.base

import android.app.Dialog
import android.os.Bundle

import astrology.daily.horoscope.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base class for bottom sheet dialogs.
 *
 * The dialog theme is set in a single place.
 * Open for extension where needed.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Every subclass gets its dialog built with the MainBottomSheetDialog style; override to
     * change it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.MainBottomSheetDialog)
    }
}
