/*
 * Defers the fragment's topScrollTask until the view is attached, then hands it to
 * fragment.handler. The listener must be added to the same view given as view, since that is the
 * view it removes itself from.
 */
package app.compat.ui

import android.view.View
import com.tl.astrology.ui.main.compatibility.CompatibilityFragment

class TopCarouselAttachListener(
    val view: View,
    private val fragment: CompatibilityFragment,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removing itself on first attach means the scroll is posted only once per listener.
        this.view.removeOnAttachStateChangeListener(this)
        // Delays the top scroll by 20 ms after attach.
        fragment.handler.postDelayed(fragment.topScrollTask, 20)
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
