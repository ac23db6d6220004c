package app.base

import android.app.Dialog
import android.os.Bundle

import astrology.daily.horoscope.R

/**
 * Base class for bottom sheet dialogs.
 *
 * The dialog theme is set in a single place.
 * Open for extension where needed.
 */
abstract class BaseBottomSheetFragment : c.j.b.h.h.e() {
    /**
     * Every subclass gets its dialog built with the MainBottomSheetDialog style; override to
     * change it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return c.j.b.h.h.d(requireContext(), R.style.MainBottomSheetDialog)
    }
}
