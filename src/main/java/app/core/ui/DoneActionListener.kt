/*
 * Adapts a Kotlin lambda to TextView.OnEditorActionListener, passing on only the done action.
 */
package app.core.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs [onDone] when the keyboard's "done" action is pressed in the field; other actions are left
 * to the system.
 */
class DoneActionListener(
    private val onDone: (view: TextView, actionId: Int, event: KeyEvent?) -> Unit
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        onDone(v, actionId, event)
        // Returning true marks the action as consumed, so TextView skips its own default handling
        // of done.
        return true
    }
}
