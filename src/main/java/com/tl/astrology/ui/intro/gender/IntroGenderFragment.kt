/*
 * Runs the onboarding step where the user picks male or female. A tap on either circle image calls
 * selectGender, which stores the choice in an OnboardingViewModel scoped to the host activity,
 * enables the next button and animates both sides. The choice is applied again from the view model
 * when the view is created, and from the saved bundle when view state is restored.
 */
package com.tl.astrology.ui.intro.gender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import app.base.BaseFragment
import app.analytics.factory.AnalyticsHelper
import app.intro.OnboardingState
import app.intro.OnboardingViewModel
import app.shared.ui.view.clicks.onClick
import astrology.daily.horoscope.R
import javax.inject.Inject
import timber.log.Timber

class IntroGenderFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewModel: OnboardingViewModel

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntroGenderFragment(this)
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_intro_gender, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the event is logged again each time the user comes back to this
        // step.
        amplitudeHelper.logEvent("onboarding_gender_open")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null isMale is written as the string "null", which onViewStateRestored rejects.
        outState.putString("gender_selected", viewModel.isMale.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped while isMale is null, which leaves both sides unhighlighted.
        viewModel.isMale?.run {
            selectGender(this)
        }

        view.findViewById<AppCompatImageView>(R.id.ivIntroMale).onClick { selectGender(true) }
        view.findViewById<AppCompatImageView>(R.id.ivIntroFemale).onClick { selectGender(false) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated, so selectGender can use requireView. An absent or empty bundle
        // keeps whatever the view model already applied.
        val currentState = savedInstanceState?.takeUnless { it.isEmpty } ?: return
        // toBooleanStrictOrNull accepts only "true" or "false". A saved "null" therefore gives
        // null and the method returns here.
        val gender = currentState.getString("gender_selected")?.toBooleanStrictOrNull() ?: return
        selectGender(gender)
    }

    /**
     * Must run while the view exists, because every lookup uses requireView. Each call animates to
     * fixed targets, so calling it again with the same value changes nothing on screen. For
     * example, male=true fades the female label and female centre image to 0.5 and sets the female
     * circle back to scale 1.0.
     */
    fun selectGender(male: Boolean) {
        Timber.d("validating gender")
        viewModel.isMale = male
        // enables the "next" button
        viewModel.buttonState.value = OnboardingState.ButtonState(R.string.button_next_text, true)

        (if (male) {
            requireView().findViewById<TextView>(R.id.tvIntroMale)
        } else {
            requireView().findViewById<TextView>(R.id.tvIntroFemale)
        }).animate().alpha(1.0F)

        (if (male) {
            requireView().findViewById<TextView>(R.id.tvIntroFemale)
        } else {
            requireView().findViewById<TextView>(R.id.tvIntroMale)
        }).animate().alpha(0.5F)

        (if (male) {
            requireView().findViewById<AppCompatImageView>(R.id.ivIntroMaleCenter)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.ivIntroFemaleCenter)
        }).animate().alpha(1.0F)

        (if (male) {
            requireView().findViewById<AppCompatImageView>(R.id.ivIntroFemaleCenter)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.ivIntroMaleCenter)
        }).animate().alpha(0.5F)

        (if (male) {
            // The chosen circle gets the selected background and grows by 5%. The next block
            // resets the other circle, so only one circle looks selected.
            requireView().findViewById<AppCompatImageView>(R.id.ivIntroMale)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.ivIntroFemale)
        }).run {
            setImageResource(R.drawable.bg_circle_selected)
            animate().scaleX(1.05F).scaleY(1.05F)
        }

        (if (male) {
            requireView().findViewById<AppCompatImageView>(R.id.ivIntroFemale)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.ivIntroMale)
        }).run {
            setImageResource(R.drawable.bg_circle_default)
            animate().scaleY(1.0F).scaleX(1.0F)
        }

    }

}
