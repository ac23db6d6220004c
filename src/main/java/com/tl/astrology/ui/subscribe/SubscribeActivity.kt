/*
 * Hosts the paywall-related screens in one fragment container. onCreate reads a ScreenType and an
 * optional bundle from the launching intent and shows the matching fragment without animation.
 * Later navigation arrives through onScreenResult and swaps fragments with a slide animation.
 * onBackPressed lets the system handle back only after onScreenResult has set exitRequested, or
 * when the top fragment is a BaseFragment with its toolbar disabled.
 */
package com.tl.astrology.ui.subscribe

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import astrology.daily.horoscope.R
import app.base.BaseActivity
import app.base.BaseFragment
import app.navigation.Screen
import app.navigation.ScreenCallback
import app.navigation.ScreenType
import app.paywall.SubscribeFragment
import app.paywall.congrats.CongratsDialogFragment
import app.paywall.ratings.RatingsPromotionFragment
import app.sale.subscribe.SaleSubscribeFragment
import com.tl.astrology.BaseApplication

class SubscribeActivity : BaseActivity(), ScreenCallback {
    override fun onScreenResult(destinationSubscribe: Screen, animated: Boolean) {
        when (destinationSubscribe) {
            is Screen.MainScreen -> {
                // Set before calling onBackPressed so that the call skips the fragment check and
                // closes the activity.
                exitRequested = true
                onBackPressed()
            }
            is Screen.CongratsScreen -> {
                // Shown as a dialog over the current fragment rather than replacing it; the null
                // tag means it cannot be looked up by tag later.
                CongratsDialogFragment().show(supportFragmentManager, null)
            }
            is Screen.SubscribeScreen -> replaceFragment(
                SubscribeFragment.newInstance(null)
            )
            is Screen.SaleSubscribeScreen -> replaceFragment(SaleSubscribeFragment().apply {
                // Screens opened from here get no bundle, unlike the same screens opened from
                // onCreate, which get the intent's bundle.
                arguments = null
            })
            is Screen.FeedbackPromotionScreen -> replaceFragment(RatingsPromotionFragment())
        }
    }

    private var exitRequested = false

    /**
     * replace removes whatever fragment sits in vFragmentContainer, and nothing is added to the
     * back stack, so back cannot return to the previous screen.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_from_end_long, R.anim.slide_to_start_long
            )  // animation
            .replace(R.id.vFragmentContainer, fragment)
            .commit()
    }

    fun replaceFragmentNoAnimation(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.vFragmentContainer, fragment)
            .commit()
    }

    /**
     * Back is ignored when the last fragment is not a BaseFragment or has its toolbar enabled; an
     * empty manager gives null from lastOrNull, which likewise ignores back.
     */
    override fun onBackPressed() {
        if (exitRequested) {
            super.onBackPressed()
        } else {
            val current = supportFragmentManager.fragments.lastOrNull()
            if (current is BaseFragment && !current.isToolbarEnabled()) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BaseApplication).appComponent.injectSubscribeActivity(this)
        // Makes the navigation bar opaque and black while this activity is shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.black)

        setContentView(R.layout.subscribe_activity)

        // A missing extra, or one that is not a ScreenType, becomes null through the safe cast and
        // falls to the default SubscribeFragment below.
        val screen = intent?.getSerializableExtra("destination_extra_key") as? ScreenType
        val bundle = intent?.getBundleExtra("bundle_to_child_key")
        if (screen != null) {
            // Any ScreenType not listed opens SubscribeFragment with no bundle, whereas a missing
            // type still passes the intent's bundle on.
            when (screen) {
                ScreenType.SUBSCRIBE_FRAGMENT -> replaceFragmentNoAnimation(
                    SubscribeFragment.newInstance(bundle)
                )
                ScreenType.SALE_SUBSCRIBE_FRAGMENT -> replaceFragmentNoAnimation(SaleSubscribeFragment().apply {
                    arguments = bundle
                })
                ScreenType.FEEDBACKS_PROMOTION_FRAGMENT -> replaceFragmentNoAnimation(
                    RatingsPromotionFragment().apply { arguments = bundle }
                )
                else -> replaceFragmentNoAnimation(SubscribeFragment.newInstance(null))
            }
        } else {
            replaceFragmentNoAnimation(SubscribeFragment.newInstance(bundle))
        }
    }
}
