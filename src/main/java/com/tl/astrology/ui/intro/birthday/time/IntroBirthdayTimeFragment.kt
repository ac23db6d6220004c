/*
 * Shows the onboarding page where the user picks a birth time on a TimePicker preset to 12:00.
 * Dependencies are injected in onCreate, so the analytics helper is ready when onResume logs the
 * page-open event. onViewCreated then fetches the OnboardingViewModel scoped to the host activity,
 * which any other onboarding page in that activity also receives. Time changes are handed to
 * BirthdayTimeChangeListener.
 */
package com.tl.astrology.ui.intro.birthday.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.lifecycle.ViewModelProviders
import app.analytics.factory.AnalyticsHelper
import app.base.BaseFragment
import app.intro.OnboardingViewModel
import app.intro.birthday.listeners.BirthdayTimeChangeListener
import astrology.daily.horoscope.R
import javax.inject.Inject

class IntroBirthdayTimeFragment : BaseFragment() {
    lateinit var viewModel: OnboardingViewModel

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntroBirthdayTimeFragment(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_intro_time, container, false)

    override fun onResume() {
        super.onResume()
        amplitudeHelper.logEvent("onboarding_bday_time_open")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)

        // The listener is attached before the defaults are set, so any change callback those
        // setters fire reaches it.
        clock.setOnTimeChangedListener(BirthdayTimeChangeListener(this))
        clock.currentMinute = DEFAULT_VALUE
        clock.currentHour = 12
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}

// The page's time picker, looked up in the fragment's view.
private val IntroBirthdayTimeFragment.clock: TimePicker get() = requireView().findViewById(R.id.clock)
