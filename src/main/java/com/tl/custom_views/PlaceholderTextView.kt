/*
 * A text view that draws rounded placeholder bars instead of its text while it has no text.
 * setText switches loading on for null or empty text and off otherwise. setIsLoading fixes the
 * view to lineCount lines while loading and restores defaultLines, or no limit, once text arrives.
 * onDraw paints one bar per placeholder line only while loading, and otherwise draws normally.
 */
package com.tl.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.res.ids.StyleableIds
import timber.log.Timber

class PlaceholderTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

	private val placeholderPaint = Paint()
	private val clearPaint = Paint()
	private var lineBounds = Rect()
	/**
	 * -1 means no lines attribute was given, so once loaded the view grows to any number of
	 * lines.
	 */
	private var defaultLines: Int = -1
	private var placeholderColor = Color.GRAY
	private var lineSpacing = 10f
	/**
	 * This is the number of placeholder bars; 0 draws none.
	 */
	private var lineCount = 0
	private var cornerRadius = 0f
	private var isLoading = false
	private var period: Int = 0

	init {
		if (attrs != null) {
			// Indices into the PlaceholderTextView styleable
			val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.PlaceholderTextView)
			lineCount = typedArray.getInteger(4, 0)
			placeholderColor = typedArray.getColor(1, Color.GRAY)
			cornerRadius = typedArray.getDimension(2, 0f)
			isLoading = typedArray.getBoolean(3, false)
			period = typedArray.getInt(5, 0)
			defaultLines = typedArray.getInt(0, -1)
			setIsLoading(isLoading)
			typedArray.recycle()
		}

		placeholderPaint.style = Paint.Style.FILL
		clearPaint.style = Paint.Style.FILL
		placeholderPaint.color = placeholderColor
		clearPaint.color = Color.TRANSPARENT
		placeholderPaint.strokeWidth = 1f
	}

	override fun onDraw(canvas: Canvas?) {
		if (isLoading) {
			// Each bar's height is the view height minus the gaps, shared evenly, e.g. with height
			// 100, 3 lines and spacing 10: (100 - 20) / 3 ≈ 26.7, so bar 1 spans about 36.7 to
			// 63.3.
			val fillSpace = ((bottom - top).toFloat() - (lineCount - 1) * lineSpacing) / lineCount
			for (i in 0 until lineCount) {
				try {
					// Only the bar's left and right edges come from the text layout; the vertical
					// position comes from fillSpace. An index the layout rejects is logged, and
					// that bar is skipped.
					getLineBounds(i, lineBounds)

					// Lines form paragraphs of `period` lines: the last one is shortened
					// and followed by an empty line
					val rectRight = if (period > 0 && (i + 1 - (i + 1) / (period + 1)) % period == 0) {
						(lineBounds.left + lineBounds.right) / 1.5f
					} else {
						// Other bars span the full width; a shortened bar ends at (left + right) /
						// 1.5, e.g. at 200 for bounds 0 to 300.
						lineBounds.right.toFloat()
					}

					// With period 3, bars 1 to 3 are painted, bar 3 shortened, bar 4 is drawn
					// transparent, and the pattern repeats from bar 5.
					val paint = if (period > 0 && (i + 1) % (period + 1) == 0) {
						clearPaint
					} else {
						placeholderPaint
					}

					canvas?.drawRoundRect(
						lineBounds.left.toFloat(), i * fillSpace + i * lineSpacing,
						rectRight, (i + 1) * fillSpace + i * lineSpacing,
						cornerRadius, cornerRadius, paint
					)
				} catch (e: IndexOutOfBoundsException) {
					Timber.e(e)
				}
			}
		} else {
			super.onDraw(canvas)
		}
	}


	fun setIsLoading(isLoading: Boolean) {
		this.isLoading = isLoading
		if (isLoading) {
			// Fixing the height to lineCount lines gives the bars room before any text exists.
			setLines(lineCount)
		} else {
			// -1 lets the loaded text grow to any number of lines, with at least one.
			if (defaultLines == -1) {
				setMaxLines(Integer.MAX_VALUE)
				setMinLines(1)
			} else {
				setLines(defaultLines)
			}
		}
	}

	fun setLineCount(lineCount: Int) {
		this.lineCount = lineCount
		// Re-applying the current state makes a new count take effect at once while loading.
		setIsLoading(isLoading)
	}


	override fun setText(text: CharSequence?, type: TextView.BufferType?) {
		super.setText(text, type)
		// The loading state follows the text that was just set, so clearing the text brings the
		// placeholders back.
		setIsLoading(text.isNullOrEmpty())
	}

}
