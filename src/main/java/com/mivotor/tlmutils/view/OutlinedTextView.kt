/*
 * Draws a text view's text twice through a StaticLayout, first as a stroke in strokeColor at
 * innerStrokeWidth and then filled in the default text color, which gives an outline. onMeasure
 * stores the width available inside the padding, and onDraw rebuilds the layout at that width on
 * every draw. initAttributes reads the outline width and color from XML and widens the horizontal
 * padding by the stroke width so the outline has room.
 */
package com.mivotor.tlmutils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import astrology.daily.horoscope.R

/**
 * Text view that draws a stroke of [strokeColor] under its filled text
 */
class OutlinedTextView : AppCompatTextView {

    companion object {
        /**
         * Default outline width in pixels, used when the XML attribute is absent.
         */
        const val INNER_STROKE_WIDTH: Int = 4
    }

    private lateinit var staticLayout: StaticLayout
    var innerStrokeWidth: Float = INNER_STROKE_WIDTH.toFloat()
    var strokeColor: Int = Color.RED
    private var calcWidth: Int = 0
    /**
     * Resolves to the view's own TextPaint, so the style and color changes in onDraw alter the
     * paint the view itself uses.
     */
    private val staticLayoutPaintDelegate = lazy { this.paint }
    private val staticLayoutPaint: TextPaint by staticLayoutPaintDelegate

    constructor(ctx: Context, set: AttributeSet?) : super(ctx, set, 0) {
        initAttributes(set)
    }

    constructor(ctx: Context, set: AttributeSet?, defStyleAttr: Int) : super(ctx, set, defStyleAttr) {
        initAttributes(set)
    }

    fun initAttributes(attrs: AttributeSet?) {

        val attributes =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.OutlinedTextView
            )
        innerStrokeWidth = attributes
            .getDimensionPixelSize(
                R.styleable.OutlinedTextView_outlineStrokeWidth,
                INNER_STROKE_WIDTH
            ).toFloat()
        strokeColor = attributes.getColor(
            R.styleable.OutlinedTextView_outlineStrokeColor,
            Color.RED
        )
        attributes.recycle()

        // With a 4 px stroke and 8 px start padding the start padding becomes 12; the end side is
        // widened starting from paddingRight.
        setPadding(paddingStart + innerStrokeWidth.toInt(),
            paddingTop,
            paddingRight + innerStrokeWidth.toInt(),
            paddingBottom)
    }

    override fun onDraw(canvas: Canvas?) {
        // onDraw never calls super, so all visible text comes from the two layout passes below.
        canvas ?: return

        staticLayout = if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder.obtain(text,
                0,
                text.length,
                staticLayoutPaint,
                calcWidth)
                .setLineSpacing(lineSpacingExtra,
                    lineSpacingMultiplier)
                .build()
        } else {

            StaticLayout(text,
                staticLayoutPaint,
                calcWidth,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true)
        }

        canvas.save()
        // Only the start padding is applied; the text is laid out from the view's top edge.
        canvas.translate(paddingStart.toFloat(), 0f)

        // modify paint
        staticLayoutPaint.style = Paint.Style.STROKE
        staticLayoutPaint.color = strokeColor
        staticLayoutPaint.strokeWidth = innerStrokeWidth
        // draw text stroke
        staticLayout.draw(canvas)

        // modify paint
        staticLayoutPaint.style = Paint.Style.FILL
        // Switches the shared paint back to fill in the text color, which also leaves it in that
        // state after drawing.
        staticLayoutPaint.color = textColors.defaultColor
        // draw text fill
        staticLayout.draw(canvas)

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A 300 px spec with 20 px start and 10 px end padding gives 270.
        calcWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        // calcWidth is read by the next onDraw, so a measure pass must come before drawing.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
