/*
 * FrameLayout that pads its bottom by the system window's bottom inset, or by 0 when insets are
 * null, then consumes the insets so its children don't apply them again.
 */
package com.tl.astrology.ui.main.compatibility.partner

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

class ThinFrameLayout(context: Context, attributeSet: AttributeSet?) : FrameLayout(context,attributeSet) {

    override fun onApplyWindowInsets(insets : WindowInsets?) : WindowInsets {
        setPadding(0, 0, 0,  (insets?.systemWindowInsetBottom ?: 0))
        return insets?.consumeSystemWindowInsets() ?: super.onApplyWindowInsets(insets)
    }

}
