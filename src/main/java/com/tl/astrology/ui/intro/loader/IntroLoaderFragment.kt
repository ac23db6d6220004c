/*
 * Runs an onboarding loader screen with two animations that start together when the view is
 * created. A ValueAnimator counts integers from 0 to 100 over a randomly chosen 6.9 to 7.3
 * seconds. Each frame goes to a PercentAnimatorListener, which holds a shared IntRef and this
 * fragment. When the count ends, an IntroNavigationTask is posted 500 ms later. Meanwhile four
 * progress texts are revealed one at a time, each fade-in starting the next.
 */
package com.tl.astrology.ui.intro.loader

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.base.BaseFragment
import app.analytics.factory.AnalyticsHelper
import app.intro.OnboardingViewModel
import app.feature.intro.IntroNavigationTask
import app.feature.intro.PercentAnimatorListener
import app.ui.AnimationCallbacks
import astrology.daily.horoscope.R
import java.util.Stack
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Fake loader fragment
 * */
class IntroLoaderFragment : BaseFragment() {

    companion object {
        /**
         * Start value of the percent animator; the end value is fixed at 100.
         */
        const val START_INDEX = 0
    }

    @set:Inject lateinit var amplitudeHelper: AnalyticsHelper

    lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectIntroLoaderFragment(this)
        viewModel = ViewModelProviders
                .of(requireActivity(), viewModelFactory)
                .get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_intro_loader, container, false)
    }

    override fun onResume() {
        super.onResume()
        amplitudeHelper.logEvent("onboarding_preloader_opened")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val percentUpdater = ValueAnimator.ofInt(START_INDEX, 100)

        // Mutable int cell handed to the update listener, so the listener has an int it can update
        // across frames.
        val currentPercent = Ref.IntRef()

        // Picked from the closed range each time the view is created. For example, 7100 ms makes
        // the count advance about 1% every 71 ms.
        percentUpdater.duration = (6900L..7300L).random()
        percentUpdater.addUpdateListener(PercentAnimatorListener(currentPercent, this))
        percentUpdater.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // The no-argument Handler binds to the calling thread's Looper. That is the main
                // thread here, because the animator was started from onViewCreated. ValueAnimator
                // also calls onAnimationEnd after cancel, so a cancelled count still schedules the
                // task.
                Handler().postDelayed(IntroNavigationTask(this@IntroLoaderFragment), 500)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        // A Stack is last-in-first-out, so pushing 4, 3, 2, 1 makes progressText1 pop first and
        // progressText4 last.
        val views = Stack<View>()
        views.add(view.findViewById(R.id.progressText4))
        views.add(view.findViewById(R.id.progressText3))
        views.add(view.findViewById(R.id.progressText2))
        views.add(view.findViewById(R.id.progressText1))

        animateProgressTexts(views)

        // Starts in the same frame as the first text animation, so the count and the text reveals
        // run side by side.
        percentUpdater.start()
    }

    /**
     * Consumes the stack: it pops one view, animates it, and recurses from the end callback, so
     * each call shows exactly one text. An empty stack ends the chain.
     */
    fun animateProgressTexts(views: Stack<View>) {
        if (views.empty()) {
            return
        }
        val view = views.pop()
        view.alpha = 0F
        // Each text begins 700 px below its laid-out spot and fully transparent, then slides up
        // while fading in.
        view.translationY = 700F
        view.visibility = View.VISIBLE
        view.animate().setDuration((1400L..1600L).random()).translationY(0F).alpha(1F)
                .setListener(AnimationCallbacks(onEnd = {
                    animateProgressTexts(views)
                })).start()
    }
}
