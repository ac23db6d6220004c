/*
 * Mirrors each frame of an integer animation onto the match result fragment. It writes a
 * percentage label and updates the chart view, finding both views on every frame. It does nothing
 * when the fragment currently has no view.
 */
package app.compatibility.result

import android.animation.ValueAnimator
import android.widget.TextView
import astrology.daily.horoscope.R
import com.ramijemli.percentagechartview.PercentageChartView
import com.tl.astrology.ui.main.compatibility.matchresult.MatchResultFragment

class MatchProgressUpdater(private val fragment: MatchResultFragment) :
        ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.run {
            view?.findViewById<TextView>(R.id.tvProgress)?.text =
                    "%d%%".format(animation.animatedValue)
            view?.findViewById<PercentageChartView>(R.id.progressBar)
                    ?.c(
                            (animation.animatedValue as Int).toFloat(),
                            false
                    )
        }
    }
}
