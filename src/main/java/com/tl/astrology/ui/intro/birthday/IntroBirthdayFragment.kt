/*
 * Runs the onboarding birthday screen, where two day/month fields and a year field feed an
 * activity-scoped OnboardingViewModel and the view model can push text back into them. Every edit
 * to any field passes all three texts to parseBirthDate, and the view model reports birthday
 * errors through alertEvents. An activity-scoped DateHintViewModel supplies the two field hints
 * and a close event that moves focus back to the first field. Pressing done on the year field
 * passes the current navigation destination to the view model.
 */
package com.tl.astrology.ui.intro.birthday

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import astrology.daily.horoscope.R
import com.common.android.utils.ext.dayOfMonth
import com.common.android.utils.ext.month
import com.common.android.utils.ext.observe
import com.common.android.utils.ext.requestFocus
import com.common.android.utils.ext.year
import app.analytics.factory.AnalyticsHelper
import app.intro.OnboardingViewModel
import app.intro.OnboardingEvent as SingleEvent
import app.feature.datehint.DateHintViewModel
import app.base.BaseFragment
import com.tl.extensions.setOnDoneListener
import javax.inject.Inject

class IntroBirthdayFragment : BaseFragment(), TextWatcher {

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    /**
     * Assigned in onViewCreated before any text watcher or done listener is attached, so those
     * callbacks always find it set.
     */
    lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so that amplitudeHelper is set before onResume logs through it.
        appComponent.injectIntroBirthdayFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_intro_birthday, container, false)
    }

    override fun onResume() {
        super.onResume()
        amplitudeHelper.logEvent("onboarding_bday_open")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the view model to the activity lets this screen share the birthday state with
        // the other onboarding screens of the same activity.
        with(ViewModelProviders.of(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)) {
            viewModel = this
            observe(alertEvents, ::handleSingleEvent)
            observe(firstPartInput) { view.etIntroBirthFirst.setText(it) }
            observe(secondPartInput) { view.etIntroBirthSecond.setText(it) }
            observe(maxBirthYear) { view.etIntroBirthYear.setText(it) }

            val dateHintViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(DateHintViewModel::class.java)
            observe(dateHintViewModel.closeEvent, ::handleRequestFocus)
            observe(dateHintViewModel.monthHint) { etIntroBirthFirst.setHint(it) }
            observe(dateHintViewModel.dayHint) { etIntroBirthSecond.setHint(it) }

            // The first two fields follow isUsDateFormat: 5 March 1990 fills "3", "5", "1990"
            // month-first, or "5", "3", "1990" otherwise. With no stored date, all three fields
            // are cleared.
            val date = viewModel.birthDate
            val parts = if (date == null) {
                arrayOf("", "", "")
            } else {
                arrayOf(
                    if (viewModel.isUsDateFormat) month(date).toString() else dayOfMonth(date).toString(),
                    if (viewModel.isUsDateFormat) dayOfMonth(date).toString() else month(date).toString(),
                    year(date).toString()
                )
            }
            // These fields are filled before the watchers are attached below, so this prefill does
            // not trigger parseBirthDate.
            etIntroBirthFirst.setText(parts[0])
            etIntroBirthSecond.setText(parts[1])
            etIntroBirthYear.setText(parts[2])
        }
        // One watcher serves all three fields, so an edit in any of them parses the whole date
        // again.
        view.etIntroBirthFirst.addTextChangedListener(this)
        view.etIntroBirthSecond.addTextChangedListener(this)
        view.etIntroBirthYear.addTextChangedListener(this)
        view.etIntroBirthYear.setOnDoneListener { _, _, _ ->
            viewModel.onDestinationChanged(findNavController().currentDestination?.id)
        }
    }

    private fun handleSingleEvent(event: SingleEvent) {
        // Any other event type is ignored on this screen.
        if (event is SingleEvent.ShowBirthdayError) {
            with(tvError) {
                visibility = View.VISIBLE
                // Alpha is reset to 1 first, so a repeated error shows fully again. It stays for
                // 3000 ms and then fades over 1000 ms, but the view remains VISIBLE at alpha 0.
                alpha = 1f
                animate().alpha(0f)
                    .setStartDelay(3000)
                    .setDuration(1000).start()
            }
        }
    }

    private fun handleRequestFocus(event: Any) {
        // The close event's payload is unused; only its arrival matters.
        requestFocus(etIntroBirthFirst)
    }

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * The current text of all three fields is read rather than s, because the date can only be
     * parsed as a whole.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.parseBirthDate(
            etIntroBirthFirst.text.toString(),
            etIntroBirthSecond.text.toString(),
            etIntroBirthYear.text.toString()
        )
        // Move focus on to the next field once a two-digit part is complete
        when (view?.findFocus()) {
            // Typing "1" keeps focus on the first field, and typing "12" moves it to the second.
            // The year field has no branch, so focus stays there.
            etIntroBirthFirst -> if (etIntroBirthFirst?.length() == 2) etIntroBirthSecond.requestFocus()
            etIntroBirthSecond -> if (etIntroBirthSecond?.length() == 2) etIntroBirthYear.requestFocus()
        }
    }
}

// The page's views, looked up in the fragment's view or in the given view.
private val IntroBirthdayFragment.etIntroBirthFirst: EditText get() = requireView().findViewById(R.id.etIntroBirthFirst)
/**
 * Each access runs findViewById again, and requireView throws if the fragment has no view at that
 * time.
 */
private val IntroBirthdayFragment.etIntroBirthSecond: EditText get() = requireView().findViewById(R.id.etIntroBirthSecond)
private val IntroBirthdayFragment.etIntroBirthYear: EditText get() = requireView().findViewById(R.id.etIntroBirthYear)
private val IntroBirthdayFragment.tvError: TextView get() = requireView().findViewById(R.id.tvError)
/**
 * These overloads read from the view passed to onViewCreated, so observers set up there do not
 * depend on requireView.
 */
private val View.etIntroBirthFirst: EditText get() = findViewById(R.id.etIntroBirthFirst)
private val View.etIntroBirthSecond: EditText get() = findViewById(R.id.etIntroBirthSecond)
private val View.etIntroBirthYear: EditText get() = findViewById(R.id.etIntroBirthYear)
