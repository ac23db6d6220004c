/*
 * A text view that, while loading, draws rounded placeholder bars in place of its text. Loading
 * follows the text: setText turns it on for null or empty text and off otherwise, and setIsLoading
 * fixes the view to lineCount lines while loading and restores the XML line setting afterwards. In
 * onDraw each bar takes its horizontal extent from the TextView's line bounds, while its vertical
 * position is computed from the view height, lineCount and lineSpacing.
 */
package com.mivotor.tlmutils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import astrology.daily.horoscope.R

class PlaceholderTextView(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr) {
    private val placeholderPaint = Paint()
    private val accentPaint = Paint()
    private val lineBounds = Rect()

    /**
     * -1 means the XML set no android:lines, which leaves the non-loading state unbounded.
     */
    private var defaultLines = -1
    private var placeholderColor: Int = Color.GRAY
    private var lineSpacing = 10f
    private var lineCount: Int = 0
    private var cornerRadius = 0f
    private var isLoading: Boolean = false
    private var accentInterval: Int = 0

    init {
        attr?.apply {

            val theArray = context.obtainStyledAttributes(this,
                R.styleable.PlaceholderTextView)
            lineCount = theArray.getInteger(R.styleable.PlaceholderTextView_placeholderLineCount, 0)
            placeholderColor = theArray.getColor(R.styleable.PlaceholderTextView_placeholderColor, Color.GRAY)
            cornerRadius = theArray.getDimension(R.styleable.PlaceholderTextView_placeholderCornerRadius, 0f)
            isLoading = theArray.getBoolean(R.styleable.PlaceholderTextView_placeholderIsLoading, false)
            accentInterval = theArray.getInt(R.styleable.PlaceholderTextView_placeholderPeriod, 0)

            defaultLines = theArray.getInt(R.styleable.PlaceholderTextView_android_lines, -1)

            setIsLoading(isLoading)
            theArray.recycle()
        }
        placeholderPaint.style = Paint.Style.FILL
        accentPaint.style = Paint.Style.FILL
        placeholderPaint.color = placeholderColor
        accentPaint.color = Color.TRANSPARENT
        placeholderPaint.strokeWidth = 1f
    }

    override fun onDraw(canvas: Canvas?) {
        if (isLoading) {
            val h = bottom - top
            // With a 100 px height, 3 lines and 10 px spacing, each bar is (100 - 20) / 3, about
            // 26.7 px tall.
            val lineHeight = (h - lineSpacing * (lineCount - 1)) / lineCount

            if (lineCount > 0) {
                for (i in 0 until lineCount) {
                    val accentX: Float
                    getLineBounds(i, lineBounds)
                    // With accentInterval 2 this holds for zero-based rows 1, 2, 4 and 5: the last
                    // visible row of each group and the row after it are cut to two thirds of the
                    // line width.
                    if (accentInterval > 0 && (i + 1 - (i + 1) / (accentInterval + 1)) % accentInterval == 0) {
                        accentX = lineBounds.left + (lineBounds.right - lineBounds.left) / 1.5f
                    } else {
                        accentX = lineBounds.right.toFloat()
                    }
                    val paint =
                        if (accentInterval > 0 && (i + 1) % (accentInterval + 1) == 0) accentPaint else placeholderPaint
                    canvas?.drawRoundRect(lineBounds.left.toFloat(),
                        i * lineHeight + lineSpacing * i,
                        accentX,
                        (i + 1) * lineHeight + lineSpacing * i,
                        cornerRadius,
                        cornerRadius,
                        paint)
                }
            }
        } else {
            super.onDraw(canvas)
        }
    }

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading = isLoading

        if (isLoading) {
            setLines(lineCount)
        } else {
            // Without android:lines the view may grow from one line to any number.
            if (defaultLines == -1) {
                maxLines = Int.MAX_VALUE
                minLines = 1
            } else {
                setLines(defaultLines)
            }
        }
    }

    fun setLineCount(lineCount: Int) {
        this.lineCount = lineCount
        setIsLoading(isLoading)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Null or empty text turns loading on; any other text turns it off.
        setIsLoading(text.isNullOrEmpty())
    }
}
