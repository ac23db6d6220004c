// Stand-in for the CAS AdSize: a banner size in dp, its pixel size on a screen, and the adaptive size
// for a container.
package com.cleversolutions.ads

import android.content.Context
import android.view.View

class AdSize(
    val width: Int,
    val height: Int,
    /** The screen orientation an adaptive size was made for; 0 for the fixed sizes. */
    val orientation: Int = 0,
    private val mode: Int = MODE_FIXED
) {
    fun isAdaptive() = mode == MODE_ADAPTIVE

    fun isFlexible() = mode == MODE_FLEXIBLE

    fun widthPx(context: Context): Int = toPx(context, width)

    fun heightPx(context: Context): Int = toPx(context, height)

    override fun equals(other: Any?): Boolean =
        other is AdSize && width == other.width && height == other.height && mode == other.mode

    override fun hashCode(): Int = (width * 31 + height) * 31 + mode

    override fun toString(): String = "${width}x$height"

    companion object {
        private const val MODE_FIXED = 0
        private const val MODE_ADAPTIVE = 1
        private const val MODE_FLEXIBLE = 2

        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val LEADERBOARD = AdSize(728, 90)

        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)

        @JvmField
        val DEFAULT = BANNER

        private fun toPx(context: Context, dp: Int): Int =
            (dp * context.resources.displayMetrics.density + 0.5f).toInt()

        /**
         * The adaptive banner for the view's width (the screen's while the view is not laid out):
         * 90 dp high from 728 dp wide, else 50 dp.
         */
        @JvmStatic
        fun getAdaptiveBanner(view: View): AdSize {
            val resources = view.resources
            val metrics = resources.displayMetrics
            val widthPx = if (view.width > 0) view.width else metrics.widthPixels
            val widthDp = (widthPx / metrics.density).toInt()
            val height = if (widthDp >= LEADERBOARD.width) LEADERBOARD.height else BANNER.height
            return AdSize(widthDp, height, resources.configuration.orientation, MODE_ADAPTIVE)
        }
    }
}
