/*
 * Click listener that forwards a click only if at least intervalMillis have passed since the last
 * forwarded one.
 */
package app.ui

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    val intervalMillis: Int = 1000,
    val onSafeClick: (View) -> Unit
): View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Uses the boot clock; with 1000 ms, clicks at 0, 400 and 1200 ms forward the first and
        // third.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return // Ignore click if it's too fast
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
