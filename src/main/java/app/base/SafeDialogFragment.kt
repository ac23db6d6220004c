package app.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class SafeDialogFragment: DialogFragment() {
    override fun show(manager: FragmentManager, tag: String?) {

        // An exception from show goes to c.j.d.n.e.a().b and does not propagate.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            c.j.d.n.e.a().b(e)
        }
    }
}
