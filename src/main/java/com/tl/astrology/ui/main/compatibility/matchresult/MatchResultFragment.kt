/*
 * Shows the outcome of a compatibility match: a percentage ring that fills up, both sign icons
 * sliding in from opposite sides, and the report text. A result can arrive in two ways. It can
 * come from resultState of the activity-scoped CompatibilityInputViewModel, observed from
 * onViewCreated. After recreation, it can come from the "matchResult" bundle entry written in
 * onSaveInstanceState. Both paths go through handleMatchResult, which stores the result so the
 * next save has it. An analytics event is logged on every resume.
 */
package com.tl.astrology.ui.main.compatibility.matchresult

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.data.CompatibilityResult
import app.compat.chain.CompatibilityInputViewModel
import app.compatibility.result.MatchProgressUpdater
import app.remoteconfig.ZodiacUtils
import app.analytics.factory.AnalyticsHelper
import app.base.BaseFragment
import app.lib.ext.lifecycle.livedata.observeLiveData
import astrology.daily.horoscope.R
import com.ramijemli.percentagechartview.PercentageChartView
import javax.inject.Inject

class MatchResultFragment : BaseFragment() {

    @Inject lateinit var zodiacUtils : ZodiacUtils
    @Inject lateinit var amplitudeHelper: AnalyticsHelper
    private lateinit var matchResult : CompatibilityResult

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectMatchResultFragment(this)
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_match_result, container, false)

    override fun onResume() {
        super.onResume()
        amplitudeHelper.logEvent("compatibility_result_opened")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onViewStateRestored reads back.
        outState.putParcelable("matchResult",matchResult)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With no saved bundle or no saved result, nothing is drawn here, and the LiveData
        // observer supplies the result instead.
        val result = savedInstanceState?.getParcelable<CompatibilityResult>("matchResult")
            ?: return
        handleMatchResult(result)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activityViewModel : CompatibilityInputViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(CompatibilityInputViewModel::class.java)
        // The fragment is the lifecycle owner, and each emitted result redraws the whole screen.
        observeLiveData(this, activityViewModel.resultState, ::handleMatchResult)
    }

    /*
    * 1. Set Progress
    * 1.1 Set Text, set Color
    * 2. Set User icon, name, Partner icon name
    * 3. Set report
    * */
    private fun handleMatchResult(result: CompatibilityResult) {
        // Kept so onSaveInstanceState can write it out.
        matchResult = result
        setToolbarTitle("${result.userSign} + ${result.partnerSign}",findNavController())
        val percentage = result.compatibilityPercentage
        // Animates the chart's progress property by name from 0 to the percentage. For example, 75
        // goes 0→75 over the 1000 ms set below.
        val progressBar = (ObjectAnimator.ofInt(
            view?.findViewById<PercentageChartView>(R.id.progressBar),
            "progress",
            0, percentage
        ))
        // MatchProgressUpdater receives the fragment and is called on every animation frame.
        progressBar.addUpdateListener(MatchProgressUpdater(this))
        progressBar.duration = 1000L
        progressBar.interpolator = interpolator

        val progressChartView = view?.findViewById<PercentageChartView>(R.id.progressBar)!!
        progressChartView.apply {
            this.a(
                2, intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.progress_start),
                    ContextCompat.getColor(requireContext(), R.color.progress_end)
                ), floatArrayOf(0f, percentage / 100f), 90f
            )
            postInvalidate()
            setDrawBackgroundBarEnabled(true)
            setBackgroundBarColor(ContextCompat.getColor(requireContext(), R.color.white_32))
            // With a start angle of 90 degrees, the ring begins at the bottom. The transparent
            // text colour hides the chart's own label.
            setStartAngle(90f)
            setTextColor(Color.TRANSPARENT);
        }
        progressBar.start()

        val userSign = result.userSign
        val partnerSign = result.partnerSign
        // Icons are matched by sign name, ignoring case. If no sign matches, the icon is null and
        // that ImageView keeps whatever image it had.
        val userSignIcon = zodiacUtils.signs.firstOrNull { it.name.equals(userSign, ignoreCase = true) }?.icon
        val partnerSignIcon =
            zodiacUtils.signs.firstOrNull { it.name.equals(partnerSign, ignoreCase = true) }?.icon
        // Offsets are in pixels. User views start 100 px to the left and partner views 100 px to
        // the right, and both slide to where the layout places them.
        val startUserAnimation = TranslateAnimation(-100F, 0F, 0F, 0F);
        val startPartnerAnimation = TranslateAnimation(100F, 0F, 0F, 0F);
        startUserAnimation.duration = 1000L;
        startPartnerAnimation.duration = 1000L
        startUserAnimation.interpolator = interpolator;
        startPartnerAnimation.interpolator = interpolator
        userSignIcon?.let {
            view?.findViewById<ImageView>(R.id.ivMatchUserSign)!!.setImageResource(it)
        }
        partnerSignIcon?.let {
            view?.findViewById<ImageView>(R.id.ivMatchPartnerSign)!!.setImageResource(it)
        }
        // Each side's background and sign share one animation instance, so they move together.
        view?.findViewById<ImageView>(R.id.ivMatchPartnerBg)!!.startAnimation(startPartnerAnimation)
        view?.findViewById<ImageView>(R.id.ivMatchPartnerSign)!!.startAnimation(startPartnerAnimation)
        view?.findViewById<ImageView>(R.id.ivMatchUserBg)!!.startAnimation(startUserAnimation)
        view?.findViewById<ImageView>(R.id.ivMatchUserSign)!!.startAnimation(startUserAnimation)
        view?.findViewById<TextView>(R.id.tvMatchResult)!!.text =result.compatibilityReport
    }

    companion object{
        /**
         * One interpolator shared by all instances, used for both the ring fill and the slide-ins.
         */
        val interpolator = FastOutSlowInInterpolator()
    }
}
