/*
 * Shows the animator's current value as a percentage in the loader fragment's percentText. It
 * keeps the last shown value in an IntRef that it shares with whoever created it.
 */
package app.feature.intro

import android.animation.ValueAnimator
import android.widget.TextView

import astrology.daily.horoscope.R

import com.tl.astrology.ui.intro.loader.IntroLoaderFragment

import kotlin.jvm.internal.Ref.IntRef
import kotlin.random.Random

class PercentAnimatorListener(private val currentPercent: IntRef, private val fragment: IntroLoaderFragment) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * A changed value passes all three coin flips with probability 1/2 × 1/2 × 1/2 = 1/8, so
     * roughly one in eight changed updates is drawn.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // a new value is shown only now and then, so the percentage advances unevenly; 100 is always shown
        if (!(currentPercent.element != animation.animatedValue &&
                Random.nextBoolean() && Random.nextBoolean() && Random.nextBoolean()) &&
            animation.animatedValue != 100
        ) return
        // Throws if the fragment has no view or no percentText. animatedValue must be an Int, as
        // the cast below requires.
        fragment.view?.findViewById<TextView>(R.id.percentText)!!.text =
            "${animation.animatedValue}%"
        currentPercent.element = animation.animatedValue as Int
    }
}
