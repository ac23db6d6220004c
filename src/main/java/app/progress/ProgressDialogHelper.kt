package app.progress

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import astrology.daily.horoscope.R

/**
 * Non-cancelable progress dialog with a transparent window background.
 * Showing and dismissing are done by [Runnable]s meant to run on [handler].
 */
open class ProgressDialogHelper(val context: Context) {

    open val progressLayoutRes = R.layout.dialog_progress
    open val titleViewId = R.id.title_view

    var delayMillis : Long = 100

    /**
     * Lazy because dialogView is declared below and is not yet set while this line initializes.
     */
    private val titleViewLazy = lazy { dialogView.findViewById<TextView>(titleViewId) }

    private val dialogView = LayoutInflater.from(context).inflate(
       progressLayoutRes,
        null
    )

    val dialog: AlertDialog =  AlertDialog.Builder(context)
        .setView(dialogView)
        .setCancelable(false)
        .create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    /**
     * Handler() uses the constructing thread's looper and throws on a thread without one.
     */
    val handler: Handler = Handler()

    val showAction = Runnable {
        // a pending dismiss is dropped since the dialog is showing now
        handler.removeCallbacks(dismissAction)
        // Not shown while the Activity is finishing or if already showing; a non-Activity context
        // never counts as finishing.
        if ((context as? Activity)?.isFinishing != true && !dialog.isShowing) {
            dialog.show()
        }
    }

    private val dismissAction = Runnable {
        if ((context as? Activity)?.isFinishing != true && dialog.isShowing) {
            dialog.dismiss()
        }
    }



}
