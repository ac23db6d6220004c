/*
 * Shows a full-screen congratulations dialog that logs an analytics event whenever it resumes. Its
 * button sends the user to the main screen. The analytics helper is injected in onCreate, so it is
 * ready before onResume uses it. The hosting activity must implement ScreenCallback and belong to
 * BaseApplication, or the casts throw.
 */
package app.paywall.congrats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics.factory.AnalyticsHelper
import app.di2.AppComponent
import app.extensions.navigateTo
import app.extensions.onClick
import app.navigation.Screen
import app.navigation.ScreenCallback
import astrology.daily.horoscope.R
import com.tl.astrology.BaseApplication

class CongratsDialogFragment : DialogFragment() {
    /**
     * Resolved on first use on the main thread, so no synchronisation is used; it needs an
     * attached activity, or the cast fails.
     */
    private val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        (activity?.application as BaseApplication)
            .appComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    lateinit var amplitudeHelper: AnalyticsHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_congrats, container, false)

    override fun onResume() {
        super.onResume()
        amplitudeHelper.logEvent("congrats_opened")
    }

    override fun getTheme() = R.style.full_screen_dialog

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; the window is stretched to
        // fill the screen on both axes.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicking the button opens the main screen; this dialog does not dismiss itself here.
        requireView()
            .findViewById<View>(R.id.btnScan)
            .onClick { (requireActivity() as ScreenCallback).navigateTo(Screen.MainScreen()) }
    }
}
