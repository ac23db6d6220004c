/*
 * Lets the user pick one of four relationship statuses during onboarding and shows which one is
 * chosen. Dependencies are injected in onCreate. The activity-scoped OnboardingViewModel is
 * fetched in onViewCreated, and only after that are click handlers attached to the four circle
 * images, so a click always finds the view model set. Each click goes through ClickListener into
 * selectRelationship, which stores a status string in the shared view model. It then animates the
 * matching label, center icon and circle to the selected look and dims or resets the other three.
 * An analytics event is logged every time the screen resumes.
 */
package com.tl.astrology.ui.intro.relationship

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import astrology.daily.horoscope.R
import com.kit.android.view.ext.onClick
import app.intro.OnboardingViewModel
import app.analytics.factory.AnalyticsHelper
import app.base.BaseFragment
import javax.inject.Inject

class IntroRelationsFragment : BaseFragment() {

    /**
     * Filled by the injection call in onCreate; reading it before then throws.
     */
    @Inject
    lateinit var amplitudeHelper: AnalyticsHelper
    lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntroRelationsFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_intro_relations, container, false)
    }

    override fun onResume() {
        super.onResume()
        amplitudeHelper.logEvent("onboarding_relationship_open")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the stored relationship lives in the same instance that any
        // other fragment of this activity gets from the same factory.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(
            OnboardingViewModel::class.java
        )
        // Each index picks both the stored string and the position in every view list in
        // selectRelationship, so this order (0 single, 1 in love, 2 married, 3 divorced) must
        // match the order of those lists.
        view.findViewById<View>(R.id.ivSingle).onClick(ClickListener(0, this))
        view.findViewById<View>(R.id.ivInLove).onClick(ClickListener(1, this))
        view.findViewById<View>(R.id.ivMarried).onClick(ClickListener(2, this))
        view.findViewById<View>(R.id.ivDivorced).onClick(ClickListener(3, this))
    }

    /**
     * A function object holding a fixed index, so each of the four views can share one class; on
     * every click it passes its index and the fragment to the companion method.
     */
    private class ClickListener(
        private val index: Int,
        private val fragment: IntroRelationsFragment,
    ) : Function1<View, Unit> {
        override fun invoke(p1: View) {
            selectRelationship(fragment, index)
        }
    }

    companion object {
        fun selectRelationship(fragment: IntroRelationsFragment, index: Int) {
            with(fragment) {
                viewModel.run {
                    // Any index other than 0, 1 or 2 falls to "divorced".
                    relationship = when (index) {
                        0 -> "single"
                        1 -> "in_love"
                        2 -> "married"
                        else -> "divorced"
                    }
                }
                // Clamps the index the same way as the string choice above. For example, index 7
                // or -1 gives "divorced" and checkIndex 3, so the fourth views are highlighted.
                val checkIndex = if (index in 0..2) index else 3

                // Uses view!!, so this must only run while the fragment's view exists, which holds
                // for clicks coming from that view.
                val textViewList = listOf<TextView>(
                    view!!.findViewById(R.id.tvSingle),
                    view!!.findViewById(R.id.tvInLove),
                    view!!.findViewById(R.id.tvMarried),
                    view!!.findViewById(R.id.tvDivorced)
                )
                with(textViewList[checkIndex]) {
                    this.animate().alpha(1f)
                }
                // The lambda's index shadows the method parameter: it is the list position,
                // compared with checkIndex to pick the three unselected labels.
                with(textViewList.filterIndexed { index, _ ->
                    index != checkIndex
                }) {
                    forEach {
                        it.animate().alpha(0.5f)
                    }
                }

                val centerImageViewList = listOf<AppCompatImageView>(
                    view!!.findViewById(R.id.ivSingleCenter),
                    view!!.findViewById(R.id.ivInLoveCenter),
                    view!!.findViewById(R.id.ivMarriedCenter),
                    view!!.findViewById(R.id.ivDivorcedCenter)
                )
                with(centerImageViewList[checkIndex]) {
                    this.animate()
                        .alpha(1f)
                }
                with(centerImageViewList.filterIndexed { index, _ ->
                    index != checkIndex
                }) {
                    forEach {
                        it.animate().alpha(0.5f)
                    }
                }

                val imageViewList = listOf<AppCompatImageView>(
                    view!!.findViewById(R.id.ivSingle),
                    view!!.findViewById(R.id.ivInLove),
                    view!!.findViewById(R.id.ivMarried),
                    view!!.findViewById(R.id.ivDivorced)
                )
                // The selected circle gets the selected background and grows to 105%. The others
                // below get the default background and scale back to 1, which undoes any earlier
                // selection.
                with(imageViewList[checkIndex]) {
                    setImageResource(R.drawable.bg_circle_selected)
                    this.animate()
                        .scaleX(1.05f).scaleY(1.05f)
                }
                with(imageViewList.filterIndexed { index, _ ->
                    index != checkIndex
                }) {
                    forEach {
                        it.setImageResource(R.drawable.bg_circle_default)
                        it.animate()
                            .scaleY(1f)
                            .scaleX(1f)
                    }
                }
            }
        }
    }

}
