/*
 * Hosts the onboarding pages in a nested navigation host and drives its next button, four progress
 * dots and policy text from an OnboardingViewModel shared across the activity. Observers for view
 * states and navigation events are registered in onCreate, before any view exists, so the state
 * handlers look views up through view each time, while the dots are collected later in
 * onViewCreated. Navigation events either move the inner host or open a screen through the host
 * activity, showing a progress dialog at once or after a delay and cancelling it again on plain
 * navigation.
 */
package com.tl.astrology.ui.intro

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import astrology.daily.horoscope.R
import com.common.android.ui.ext.findNavHost
import com.common.android.ui.ext.hideKeyboard
import com.common.android.ui.ext.observeEvents
import com.common.android.ui.ext.observeState
import com.common.android.ui.ext.setOnClick
import com.google.android.material.button.MaterialButton
import app.base.BaseFragment
import app.progress.ProgressDialogHelper
import app.intro.IntroMainNavigationListener
import app.intro.OnboardingViewModel
import app.intro.OnboardingEvent as SingleEvent
import app.intro.OnboardingState as ViewState
import timber.log.Timber

class IntroMainFragment : BaseFragment() {
    lateinit var viewModel: OnboardingViewModel
    /**
     * Resolved on first use, which happens in onViewCreated or a later click, after the nested
     * host exists.
     */
    private val navController: NavController by lazy { findNavHost(R.id.introNavHostFragment) }

    /**
     * Entries are nullable because findViewById results are stored as they come, and the dots
     * handler unwraps them with !!.
     */
    private val dotViews = mutableListOf<View?>()

    private lateinit var progressDialog: ProgressDialogHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here because a context is first available at attach, before onCreate registers
        // the handlers that use it.
        progressDialog = ProgressDialogHelper(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntroMainFragment(this)
        val factory = viewModelFactory
        // Scoped to the activity, so other fragments of the same activity get this same instance.
        // The local shadows the field until the assignment at the end of onCreate.
        val viewModel = ViewModelProviders.of(requireActivity(), factory)[OnboardingViewModel::class.java]
        observeState(viewModel.viewState) {
            when (it) {
                is ViewState.ButtonState -> {
                    val buttonView = view!!.findViewById<MaterialButton?>(R.id.btnIntroNext)!!
                    val enabled = it.enabled
                    buttonView.isEnabled = enabled
                    buttonView.setText(it.textRes)
                }
                is ViewState.DotsState -> {
                    // enabledDots 2, for example, enables dots 0
                    // and 1 and disables dots 2 and 3. Nothing is drawn while the list is empty,
                    // before onViewCreated.
                    val size = dotViews.size
                    if (size > 0) {
                        val selected = it.enabledDots

                        for (index in 0 until size) {
                            dotViews[index]!!.setBackgroundResource(
                                if (index < selected) R.drawable.into_dot_enabled
                                else R.drawable.intro_dot_disabled
                            )
                        }
                    }
                }
                is ViewState.PolicyState -> {
                    view!!.findViewById<TextView?>(R.id.tvIntroPolicy)!!.visibility = it.visibility
                    // A null textRes keeps the previous text while the visibility is still
                    // applied.
                    it.textRes?.let { textRes ->
                        view!!.findViewById<TextView?>(R.id.tvIntroPolicy)!!.setText(textRes)
                    }
                }
                is ViewState.ButtonVisibilityState -> {
                    view!!.findViewById<MaterialButton?>(R.id.btnIntroNext)!!.visibility = it.visibility
                }
                // The view model keeps no value for it, so there is nothing to draw.
                is ViewState.EmptyState -> Unit
            }
        }

        observeEvents(viewModel.navigationEvents) { event ->
            when (event) {
                is SingleEvent.NavigateTo -> {
                    // The pending delayed show is removed first, so a dialog queued by
                    // NavigateWithArgs cannot appear after navigation.
                    progressDialog.handler.removeCallbacks(progressDialog.showAction)
                    progressDialog.dialog.dismiss()
                    navController.navigate(event.actionId)
                }
                is SingleEvent.NavigateWithArgs -> {
                    // With args, a zero delayMillis shows the dialog at once, any other value
                    // posts showAction after that many milliseconds, and then the host activity
                    // opens the screen. Without args, the dialog is cleared as for NavigateTo, but
                    // findNavController() navigates the graph that contains this fragment rather
                    // than the inner intro host.
                    event.args?.run {
                        with(progressDialog) {
                            if (delayMillis == 0L) dialog.show()
                            else handler.postDelayed(showAction, delayMillis)
                        }
                        hostActivity.openScreen(this)
                    } ?: run {
                        progressDialog.handler.removeCallbacks(progressDialog.showAction)
                        progressDialog.dialog.dismiss()
                        findNavController().navigate(event.actionId)
                    }
                }
                is SingleEvent.HideLoader -> hideKeyboard()
                // Sent on alertEvents, which the birthday page observes.
                is SingleEvent.ShowBirthdayError -> Unit
            }
        }

        this.viewModel = viewModel
        // An empty string clears the toolbar title while onboarding is shown.
        setToolbarTitle("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_intro_main, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts. On first display it follows the call in
        // onViewCreated, so the check runs twice.
        viewModel.checkOnboarding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        viewModel.checkOnboarding()
        view.findViewById<MaterialButton>(R.id.btnIntroNext).setOnClick {
            // The id is null while the inner host has no current destination.
            viewModel.onDestinationChanged(navController.currentDestination?.id)
        }

        // A new listener is added each time a view is created.
        navController.addOnDestinationChangedListener(IntroMainNavigationListener(this))

        // The order dot1 to dot4 must match the index comparison in the DotsState handling. A new
        // view brings new dots, so the old ones go.
        dotViews.clear()
        dotViews.add(view.findViewById(R.id.dot1))
        dotViews.add(view.findViewById(R.id.dot2))
        dotViews.add(view.findViewById(R.id.dot3))
        dotViews.add(view.findViewById(R.id.dot4))

        view.findViewById<TextView>(R.id.tvIntroPolicy).setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccentLight))
        // Without LinkMovementMethod, links in the policy text would be drawn but would not
        // respond to taps.
        view.findViewById<TextView>(R.id.tvIntroPolicy).movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        const val NONE = 0
    }

}
