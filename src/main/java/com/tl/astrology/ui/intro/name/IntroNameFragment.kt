/*
 * Collects the user's name on an onboarding screen backed by an activity-scoped
 * OnboardingViewModel. When the view is created, it restores any stored userName into the field
 * and validates it once. Validation then reruns on every text change, enabling the next button
 * only for non-blank text and writing the text back to the view model. Pressing the done action
 * reports the current navigation destination to the view model. Each resume logs an analytics
 * event and raises the keyboard.
 */
package com.tl.astrology.ui.intro.name

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.analytics.factory.AnalyticsHelper
import app.intro.OnboardingViewModel
import app.core.ui.DoneActionListener
import astrology.daily.horoscope.R
import common.extensions.showKeyboard
import javax.inject.Inject
import timber.log.Timber

class IntroNameFragment : BaseFragment() {

    companion object {
        const val START_INDEX = 0
    }

    @set:Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    /**
     * Scoped to the activity, so userName and buttonState are shared with the other onboarding
     * fragments.
     */
    lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntroNameFragment(this)
        viewModel = ViewModelProviders
                .of(requireActivity(), viewModelFactory)
                .get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_intro_name, container, false)
    }

    override fun onResume() {
        super.onResume()
        amplitudeHelper.logEvent("onboarding_name_open")
        // Runs on every resume, so the keyboard reappears when returning to this screen.
        showKeyboard(requireView().findViewById<EditText>(R.id.etIntroName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentName = viewModel.userName
        // The text is set before the watcher is attached, so this does not trigger validateName;
        // the explicit call below sets the initial button state.
        view.findViewById<EditText>(R.id.etIntroName)?.setText(currentName)
        validateName()

        view.findViewById<EditText>(R.id.etIntroName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateName()
            }

        })
        // The lambda ignores its arguments and passes the current destination id, which is null if
        // the controller has no destination.
        view.findViewById<EditText>(R.id.etIntroName).setOnEditorActionListener(DoneActionListener { _, _, _ ->
            viewModel.onDestinationChanged(findNavController().currentDestination?.id)
        })
    }

    fun validateName() {
        // If the view is not created or already destroyed, name is null. The button is then
        // disabled and userName becomes "".
        val name = view?.findViewById<EditText>(R.id.etIntroName)?.text?.toString()
        Timber.d("validating name $name")
        // Blank includes whitespace-only text, so "  " keeps the next button disabled just like an
        // empty field.
        if (name.isNullOrBlank()) {
            common.state.StateHelpers.setButtonState(R.string.button_next_text, false, viewModel.buttonState)
        } else {
            common.state.StateHelpers.setButtonState(R.string.button_next_text, true, viewModel.buttonState)
        }
        // Stored unconditionally, even when blank, so the view model always mirrors the field.
        viewModel.userName = name ?: ""
    }

}
