package app.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class SafeDialogFragment: DialogFragment() {
    override fun show(manager: FragmentManager, tag: String?) {

        // An exception from show goes to Crashlytics and does not propagate.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
