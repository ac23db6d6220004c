/*
 * Shows the palm reading result. After self-injection, onViewCreated subscribes to three
 * view-model streams, one each for the life, head and heart lines. Each value fills that line's
 * text view and starts a ValueAnimator counting from 0 to the score. The animator's frames go to a
 * PercentageUpdateListener holding the line's label and chart. Every started animator is kept in
 * one list so onDestroyView can cancel them all before the views go away.
 */
package com.tl.astrology.ui.main.palm.result

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.analytics.factory.AnalyticsHelper
import app.base.BaseFragment
import app.palm.result.PalmResultViewModel
import app.palm.result.PercentageUpdateListener
import astrology.daily.horoscope.R
import com.ramijemli.percentagechartview.PercentageChartView
import com.tl.astrology.utils.observe
import javax.inject.Inject

/**
 * The palm reading: for the life, head and heart lines a score (counted up on a chart) and the
 * palmistry text the view model picked.
 */
class PalmResultFragment : BaseFragment() {

    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper

    private lateinit var viewModel: PalmResultViewModel

    /**
     * Holds every animator that showLine starts, so they can be cancelled together with the view.
     * onDestroyView empties it.
     */
    private val animators = mutableListOf<ValueAnimator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields, such as amplitudeHelper, before any view is created.
        appComponent.injectPalmResultFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_palm_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses this fragment as the ViewModelStore, so the view model lasts as long as the
        // fragment and outlives a rebuilt view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PalmResultViewModel::class.java)
        observe(viewModel.lifeLiveData) {
            showLine(it.score, it.description, R.id.tvPalmLifePercent, R.id.chartPalmLife, R.id.tvPalmLifeText)
        }
        observe(viewModel.headLiveData) {
            showLine(it.score, it.description, R.id.tvPalmHeadPercent, R.id.chartPalmHead, R.id.tvPalmHeadText)
        }
        observe(viewModel.heartLiveData) {
            showLine(it.score, it.description, R.id.tvPalmHeartPercent, R.id.chartPalmHeart, R.id.tvPalmHeartText)
        }
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(R.string.palm_result_title)
    }

    override fun onDestroyView() {
        // Cancelling stops the update callbacks. Otherwise they would keep writing into the label
        // and chart of a destroyed view. Clearing then drops the references.
        animators.forEach { it.cancel() }
        animators.clear()
        super.onDestroyView()
    }

    /** Shows the text and counts the score up from 0 on the chart and its label. */
    private fun showLine(score: Int, description: String, percentId: Int, chartId: Int, textId: Int) {
        // LiveData delivers only while the fragment is at least started, after onViewCreated, so
        // requireView finds a view here.
        val root = requireView()
        root.findViewById<TextView>(textId).text = description
        // The animator counts from 0 to the score over SCORE_ANIMATION_MS. For a score of 80 it
        // passes 0…80 in one second, and each frame's value goes to the listener.
        val animator = ValueAnimator.ofInt(0, score).apply {
            duration = SCORE_ANIMATION_MS
            addUpdateListener(
                PercentageUpdateListener(root.findViewById(percentId), root.findViewById<PercentageChartView>(chartId))
            )
        }
        // Recorded before start, so even an animator that is still running can be cancelled when
        // the view is destroyed.
        animators.add(animator)
        animator.start()
    }

    companion object {
        private const val SCORE_ANIMATION_MS = 1000L
    }
}
