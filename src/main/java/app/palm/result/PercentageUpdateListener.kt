/*
 * Pushes each frame of an integer animation to a percentage label and a chart view; a null view is
 * skipped.
 */
package app.palm.result

import android.animation.ValueAnimator
import android.widget.TextView
import com.ramijemli.percentagechartview.PercentageChartView

class PercentageUpdateListener(
    private val textView: TextView?,
    private val chartView: PercentageChartView?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be an Int, as from ValueAnimator.ofInt, for both %d and the cast.
        textView?.text = String.format("%d%%", animation.animatedValue)
        chartView?.c((animation.animatedValue as Int).toFloat(), false)
    }

}
