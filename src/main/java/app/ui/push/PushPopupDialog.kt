/*
 * Shows a popup built from push-notification arguments: the user's name, a shortened daily
 * prediction and, for users not marked as subscribed, a native ad. onCreate injects the analytics
 * helper and prepares the default notification ringtone. onCreateDialog inflates the layout, fills
 * it from the arguments, wires the clicks and may start an ad request whose results reach
 * NativeAdBinder and adListener. A click on the button or on the content opens MainActivity
 * flagged as coming from the popup and closes the dialog. onDestroy stops the ringtone.
 */
package app.ui.push

import android.app.Dialog
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.analytics.factory.AnalyticsHelper
import app.base.SafeDialogFragment
import astrology.daily.horoscope.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tl.astrology.BaseApplication
import common.extensions.onClick
import com.tl.astrology.ui.MainActivity
import javax.inject.Inject
import timber.log.Timber

class PushPopupDialog : SafeDialogFragment() {

    /**
     * Set by the app component in onCreate, so it must not be used before that.
     */
    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    private var ringtone: Ringtone? = null

    /**
     * Reports ad outcomes to analytics: both load results go under one event name with a result
     * property, and failures also carry the error code.
     */
    private val adListener = object : AdListener() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            Timber.d("onAdFailedToLoad ${error.code}")
            amplitudeHelper.send("ads_natve_request") {
                put("result", "Error")
                put("code", error.code)
            }
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            Timber.d("onAdLoaded")
            amplitudeHelper.send("ads_natve_request") {
                put("result", "Success")
            }
        }

        override fun onAdClicked() {
            super.onAdClicked()
            Timber.d("onAdClicked")
            amplitudeHelper.logEvent("ads_native_clicked")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            Timber.d("onAdImpression")
            amplitudeHelper.logEvent("ads_native_impression")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as BaseApplication)
            .appComponent
            .inject(this)

        // A device may have no default notification sound, in which case the URI is null and
        // ringtone stays null.
        val notification =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (notification != null) {
            ringtone = RingtoneManager.getRingtone(requireContext(), notification)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("onCreateDialog")
        val view = View.inflate(requireContext(), R.layout.dialog_push, null)
        amplitudeHelper.logEvent("daily_push_popup_open")

        // A missing name prints as "null!". The prediction below drops trailing characters back to
        // the last space, so "Mars rises" becomes "Mars ..." and text without any space becomes
        // just "...".
        view.findViewById<TextView>(R.id.tvUserName).text =
            String.format("%s!", arguments?.getString("push_extra_user_name"))

        // Cut the prediction back to its last whole word
        view.findViewById<TextView>(R.id.tvPrediction).text =
            String.format("%s...", arguments?.getString("push_extra_daily_prediction_text")?.trimEnd { it != ' ' })

        val btnContinue = view.findViewById<MaterialButton>(R.id.btnContinue)
        // The button and the whole content view both trigger the same action.
        btnContinue.onClick {
            openMainFromPush()
        }

        view.onClick {
            openMainFromPush()
        }
        // With no arguments the user counts as subscribed and no ad is requested. If arguments
        // exist but lack the key, getBoolean returns false and an ad is loaded.
        val isUserSubscribed = arguments?.getBoolean("isSubscribed") ?: true
        Timber.d("isUserSubscribed $isUserSubscribed")
        if (!isUserSubscribed) {
            Timber.d("loading ad")
            // The loaded ad goes to NativeAdBinder, which fills views in this same inflated
            // layout, while adListener only reports to analytics.
            val adLoader = AdLoader.Builder(
                requireContext(),
                getString(R.string.release_native_ad_popup)
            )
                .forNativeAd(
                    NativeAdBinder(
                        this,
                        view
                    )
                )
                .withAdListener(adListener).withNativeAdOptions(
                    NativeAdOptions.Builder().build()
                )
                .build()
            adLoader.loadAd(
                AdRequest.Builder().build()
            )
        }

        // The dialog wraps the inflated view at once; the ad views are filled later, when loading
        // finishes.
        return MaterialAlertDialogBuilder(requireContext())
            .setView(view)
            .create()
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the fragment's state has been
     * saved, instead of throwing.
     */
    private fun openMainFromPush() {
        amplitudeHelper.logEvent("daily_push_popup_click")
        val i = Intent(requireContext(), MainActivity::class.java)
        i.putExtra("fromPushPopup", true)
        startActivity(i)
        dismissAllowingStateLoss()
    }

    /**
     * The null check covers devices where no ringtone was prepared in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        ringtone?.stop()
    }
}
