/*
 * Shows a PushPopupDialog that carries the sign icon, user name, daily prediction text and
 * subscription flag taken from the launching intent. onCreate locks portrait below Android O and
 * injects dependencies. onStart copies the extras into the dialog's arguments and shows the dialog
 * under the tag TAG.
 */
package com.tl.astrology.ui.workmanager

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import astrology.daily.horoscope.R
import app.ui.push.PushPopupDialog
import com.tl.astrology.BaseApplication
import timber.log.Timber

class PushActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate $this")
        super.onCreate(savedInstanceState)
        // Portrait is forced only before Android O; from O on, the orientation is left unchanged
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        (application as BaseApplication).appComponent.injectPushActivity(this)
    }

    /**
     * Runs on every start, not only creation; the dialog under the "TAG" tag is shown only when
     * none is there yet (a restored or still open one stays).
     */
    override fun onStart() {
        super.onStart()
        if (supportFragmentManager.findFragmentByTag("TAG") != null) return
        val signDrawable = intent.getIntExtra("push_extra_sign_drawable", R.drawable.ic_launcher_foreground)
        // A missing user name or prediction text extra makes !! throw, while a missing icon falls
        // back to the launcher foreground and isSubscribed defaults to true.
        val userName = intent.getStringExtra("push_extra_user_name")!!
        val dailyPredictionText = intent.getStringExtra("push_extra_daily_prediction_text")!!
        val isSubscribed = intent.getBooleanExtra("isSubscribed", true)

        val dialog = PushPopupDialog()
        val bundle = Bundle()
        bundle.putInt("push_extra_sign_drawable", signDrawable)
        bundle.putString("push_extra_user_name", userName)
        bundle.putString("push_extra_daily_prediction_text", dailyPredictionText)
        bundle.putBoolean("isSubscribed", isSubscribed)
        dialog.arguments = bundle

        val fm: FragmentManager = supportFragmentManager

        dialog.show(fm, "TAG")
    }
}
