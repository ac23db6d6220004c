/*
 * Shows the welcome step of onboarding: onCreate injects dependencies, onCreateView inflates a
 * fixed layout, and onResume sends an analytics event. Injection has to run before onResume,
 * because the analytics helper is a lateinit field that throws if it is read before it is set.
 */
package com.tl.astrology.ui.intro.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import astrology.daily.horoscope.R
import app.analytics.factory.AnalyticsHelper
import app.intro.OnboardingViewModel
import app.base.BaseFragment
import javax.inject.Inject

class IntroWelcomeFragment : BaseFragment() {

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntroWelcomeFragment(this)
        val onboardingViewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_intro_welcome, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen from another app or from a
        // later screen logs the event again.
        amplitudeHelper.logEvent("onboarding_hello_open")
    }
}
