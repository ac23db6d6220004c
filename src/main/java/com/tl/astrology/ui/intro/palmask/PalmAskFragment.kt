/*
 * Offers a choice on an onboarding screen: skip palm reading or scan a palm. Each button gets an
 * OptionClickHandler holding a numeric type and this fragment. On click, the handler logs an
 * analytics event for that type and then navigates. Skip goes to introLoaderFragment through
 * navigateAnimated. Scan goes to palmScannerFragment2 with an onboarding argument and explicit
 * slide animations.
 */
package com.tl.astrology.ui.intro.palmask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.analytics.factory.AnalyticsHelper
import app.di.home.ProfileViewModel
import astrology.daily.horoscope.R
import common.extensions.navigateAnimated
import common.extensions.onClick
import javax.inject.Inject

class PalmAskFragment : BaseFragment() {

    @set:Inject
    lateinit var amplitudeHelper: AnalyticsHelper


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectPalmAskFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_palm_ask, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume so the toolbar shows no title on this screen.
        setToolbarTitle("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileViewModel::class.java)
        view.findViewById<View>(R.id.btnSkip).onClick(OptionClickHandler(0, this))
        view.findViewById<View>(R.id.btnScan).onClick(OptionClickHandler(1, this))
        amplitudeHelper.logEvent("onboardin_ask_palmreading_open")
    }

    /**
     * Implements Function1<View, Unit> so an instance can be passed straight to the onClick
     * extension; the fragment reference gives it the analytics helper and nav controller.
     */
    class OptionClickHandler(private val type: Int, private val fragment: PalmAskFragment): Function1<View, Unit> {
        override fun invoke(p1: View) {
            when (type) {
                // Type 0 is wired to btnSkip above.
                0 -> {
                    fragment.amplitudeHelper.logEvent("onboardin_ask_palmreading_skip_click")
                    fragment.findNavController().navigateAnimated(R.id.introLoaderFragment)
                }
                1 -> {
                    fragment.amplitudeHelper.logEvent("onboardin_ask_palmreading_scan_click")
                    // Enter and exit slides apply on the forward move; popEnter and popExit apply
                    // when navigating back from the scanner.
                    val options = NavOptions.Builder()
                            .setEnterAnim(R.anim.slide_in_right)
                            .setExitAnim(R.anim.slide_out_left)
                            .setPopEnterAnim(R.anim.slide_in_left)
                            .setPopExitAnim(R.anim.slide_out_right)
                            .build()
                    // Passes onboarding = 1 in the argument bundle, which the scanner destination
                    // can read.
                    fragment.findNavController().navigate(R.id.palmScannerFragment2, bundleOf("onboarding" to 1), options)
                }
                else -> {
                    // Only types 0 and 1 are created in this file; any other value throws on
                    // click.
                    throw NullPointerException()
                }
            }
        }
    }
}
