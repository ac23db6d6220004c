/*
 * Shows a confirmation popup built from a custom layout with two buttons, and logs analytics
 * events when it opens and when either button is pressed. onCreate injects the analytics helper
 * and takes the parent fragment as listener. onCreateDialog runs after onCreate and relies on that
 * injection. Only the yes button notifies the listener, and both buttons close the popup.
 */
package app.paywall

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.analytics.factory.AnalyticsHelper
import app.base.SafeDialogFragment
import astrology.daily.horoscope.R
import common.extensions.onClick
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tl.astrology.BaseApplication
import javax.inject.Inject
import timber.log.Timber

class GiveUpTrialDialog : SafeDialogFragment() {
    var listener: GiveUpTrialDialogContract? = null
    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as BaseApplication).appComponent.inject(this)

        // The listener is set only when the parent fragment implements the contract; otherwise it
        // stays null and the yes button just closes the popup.
        parentFragment?.let { parent ->
            if (parent is GiveUpTrialDialogContract) {
                listener = parent
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("onCreateDialog")

        val v = View.inflate(requireContext(), R.layout.dialog_give_up_trial, null)
        // This is logged on every onCreateDialog call, so a recreated dialog logs the open event
        // again.
        amplitudeHelper.logEvent("give_up_trial_popup_open")

        val noButton = v.findViewById<MaterialButton>(R.id.btnNo)
        noButton.onClick {
            amplitudeHelper.logEvent("give_up_trial_popup_no_click")
            // Allowing state loss keeps the dismiss from throwing if the host's state was already
            // saved.
            dismissAllowingStateLoss()
        }

        val yesButton = v.findViewById<MaterialButton>(R.id.btnYes)
        yesButton.onClick {
            amplitudeHelper.logEvent("give_up_trial_popup_yes_click")
            listener?.onClose()
            dismissAllowingStateLoss()
        }

        return MaterialAlertDialogBuilder(requireContext())
            .setView(v)
            .create()
    }
}
