/*
 * Runs the onboarding step where the user ticks interests on sixteen chips. Once the view exists,
 * each chip gets its own checked-change listener built with this fragment. collectInterests reads
 * every chip and writes the texts of the checked ones into the OnboardingViewModel shared across
 * the host activity. The view model is obtained only in onViewCreated, so anything that reaches it
 * has to wait until the view is created.
 */
package com.tl.astrology.ui.intro.interests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.base.BaseFragment
import app.analytics.factory.AnalyticsHelper
import app.intro.OnboardingViewModel
import app.intro.interests.InterestsCheckedListener
import app.intro.interests.InterestsCheckedListener2
import app.intro.interests.InterestsCheckedListener3
import app.intro.interests.InterestsCheckedListener4
import app.intro.interests.InterestsCheckedListener5
import app.intro.interests.InterestsCheckedListener6
import app.intro.interests.InterestsCheckedListener7
import app.intro.interests.InterestsCheckedListener8
import app.intro.interests.InterestsCheckedListener9
import app.intro.interests.InterestsCheckedListener10
import app.intro.interests.InterestsCheckedListener11
import app.intro.interests.InterestsCheckedListener12
import app.intro.interests.InterestsCheckedListener13
import app.intro.interests.InterestsCheckedListener14
import app.intro.interests.InterestsCheckedListener15
import app.intro.interests.InterestsCheckedListener16
import astrology.daily.horoscope.R
import com.google.android.material.chip.Chip
import javax.inject.Inject

class IntroInterestsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onViewCreated, not in onCreate. Calling collectInterests before then fails on
     * the uninitialised lateinit.
     */
    lateinit var viewModel: OnboardingViewModel

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntroInterestsFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_intro_interests, container, false)

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not only the first time this step is shown.
        amplitudeHelper.logEvent("onboarding_interests_open")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this is the same OnboardingViewModel instance that the gender
        // step of the same activity writes isMale into.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)

        // Chip numbers do not match listener numbers. chip1 gets InterestsCheckedListener9, chip3
        // gets InterestsCheckedListener and chip13 gets InterestsCheckedListener3. Check this
        // table before changing which listener a chip uses.
        requireView().findViewById<Chip>(R.id.chip1).setOnCheckedChangeListener(InterestsCheckedListener9(this))
        requireView().findViewById<Chip>(R.id.chip2).setOnCheckedChangeListener(InterestsCheckedListener11(this))
        requireView().findViewById<Chip>(R.id.chip3).setOnCheckedChangeListener(InterestsCheckedListener(this))
        requireView().findViewById<Chip>(R.id.chip4).setOnCheckedChangeListener(InterestsCheckedListener2(this))
        requireView().findViewById<Chip>(R.id.chip5).setOnCheckedChangeListener(InterestsCheckedListener4(this))
        requireView().findViewById<Chip>(R.id.chip6).setOnCheckedChangeListener(InterestsCheckedListener13(this))
        requireView().findViewById<Chip>(R.id.chip7).setOnCheckedChangeListener(InterestsCheckedListener15(this))
        requireView().findViewById<Chip>(R.id.chip8).setOnCheckedChangeListener(InterestsCheckedListener16(this))
        requireView().findViewById<Chip>(R.id.chip9).setOnCheckedChangeListener(InterestsCheckedListener14(this))
        requireView().findViewById<Chip>(R.id.chip10).setOnCheckedChangeListener(InterestsCheckedListener8(this))
        requireView().findViewById<Chip>(R.id.chip11).setOnCheckedChangeListener(InterestsCheckedListener12(this))
        requireView().findViewById<Chip>(R.id.chip12).setOnCheckedChangeListener(InterestsCheckedListener7(this))
        requireView().findViewById<Chip>(R.id.chip13).setOnCheckedChangeListener(InterestsCheckedListener3(this))
        requireView().findViewById<Chip>(R.id.chip14).setOnCheckedChangeListener(InterestsCheckedListener10(this))
        requireView().findViewById<Chip>(R.id.chip15).setOnCheckedChangeListener(InterestsCheckedListener5(this))
        requireView().findViewById<Chip>(R.id.chip16).setOnCheckedChangeListener(InterestsCheckedListener6(this))

    }

    // Stores the texts of all checked chips in the view model.
    fun collectInterests() {
        // Builds a new list on each call and replaces the old one, so a chip unchecked since the
        // last call drops out. The order follows chip1 to chip16, not the order of tapping:
        // checking chip12 and then chip3 gives the chip3 text first. With nothing checked, the
        // stored list is empty rather than null.
        viewModel.interests = mutableListOf<String>().apply {
            if (requireView().findViewById<Chip>(R.id.chip1).isChecked)
                // Stores the chip's displayed label, so changing a chip's string resource changes
                // the saved value too.
                add(requireView().findViewById<Chip>(R.id.chip1).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip2).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip2).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip3).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip3).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip4).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip4).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip5).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip5).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip6).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip6).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip7).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip7).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip8).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip8).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip9).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip9).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip10).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip10).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip11).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip11).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip12).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip12).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip13).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip13).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip14).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip14).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip15).isChecked)
                add(requireView().findViewById<Chip>(R.id.chip15).text.toString())
            if (requireView().findViewById<Chip>(R.id.chip16).isChecked)
                // chip16 is the last chip read. A new chip needs a line here as well as a listener
                // in onViewCreated.
                add(requireView().findViewById<Chip>(R.id.chip16).text.toString())
        }
    }
}
