/*
 * Dims the view it was built with, not necessarily the touched view v, to 0.6 alpha on press and
 * restores full opacity on release or cancel. So it can be attached to the button itself or to a
 * view over it.
 */
package core.app.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Pressed-state feedback for a custom button: the view dims while an enabled button is held and
 * comes back when the touch ends. The touch is not consumed, so clicks still reach the view.
 */
class TouchListener(private val view: View) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // A disabled view is not dimmed on press. Any up or cancel still sets alpha to 1, even
            // on a view that was never dimmed.
            MotionEvent.ACTION_DOWN -> if (view.isEnabled) view.alpha = PRESSED_ALPHA
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        return false
    }

    private companion object {
        const val PRESSED_ALPHA = 0.6f
    }
}
