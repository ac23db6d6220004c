/*
 * Wraps a PlaceholderTextView inflated from a layout. It forwards text to that child and reads its
 * line count from the same PlaceholderTextView attributes. Both constructors call initViews, so
 * the child exists before setText looks it up.
 */
package com.tl.custom_views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.res.ids.StyleableIds
import astrology.daily.horoscope.R

class ShimmerPlaceholderTextView : FrameLayout {

    val text = ""

    fun setText(text: String?) {
        // A null buffer type is passed, and the child's setText override also updates its loading
        // state.
        findViewById<PlaceholderTextView>(R.id.tvPlaceholder).setText(text, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initViews(attributeSet);
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews(attributeSet);
    }

    fun initViews(attributeSet: AttributeSet?) {
        inflate(context, R.layout.view_shimmer_placeholder_textview, this);

        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.PlaceholderTextView)
            // The default here is 3 placeholder lines, whereas the inner view on its own defaults
            // to 0.
            val lineCount = typedArray.getInteger(4, 3)
            findViewById<PlaceholderTextView>(R.id.tvPlaceholder).setLineCount(lineCount)
            typedArray.recycle()
        }
    }
}
