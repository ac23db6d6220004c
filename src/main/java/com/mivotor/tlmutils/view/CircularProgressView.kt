/*
 * Draws a ring-shaped progress indicator: a full background circle with a progress arc over it,
 * both stroked with the same width. Setters change the paints or the sweep angle and then
 * invalidate, and onDraw reads that state. onSizeChanged fixes square arc bounds from the smaller
 * side, inset by the stroke width, and rebuilds the optional sweep gradient, whose centre depends
 * on those bounds.
 */
package com.mivotor.tlmutils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import kotlin.math.min

/**
 * **Circular progress view**
 */
class CircularProgressView : View {
    private val fullSweep = 360f
    private var sweepAngle = 0f
    private var diameter: Float = 0f
    /**
     * Progress values are scaled against this maximum, so a value of 100 fills the whole 360
     * degrees.
     */
    private val maxProgress = 100
    private var endColor: Int? = null
    private val progressPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
    private val backgroundPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
    private val arcBounds = RectF()

    /**
     * **Start angle for drawing progress**
     */
    var startAngle: Float = -90f
        set(value) {
            field = value
            invalidate()
        }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor (context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    override fun onDraw(canvas: Canvas) {
        // The full background ring is drawn first so the progress arc, which shares its bounds and
        // start angle, paints over it.
        canvas.drawArc(arcBounds, startAngle, fullSweep, false, backgroundPaint)
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        diameter = min(w, h).toFloat()
        val strokeWidth = backgroundPaint.strokeWidth
        // The inset keeps the stroke inside the view; with a 200 px side and a 10 px stroke the
        // arc box spans 10..190 on both axes.
        arcBounds.set(strokeWidth, strokeWidth, diameter - strokeWidth, diameter - strokeWidth)
        // The gradient is centred on the arc bounds, so it is rebuilt whenever those bounds
        // change.
        endColor?.apply { setProgressEndColor(this) }
    }

    /**
     * **Sets progress value. Must be between 0..100**
     */
    fun setProgress(@FloatRange(from = 0.0, to = 100.0) value: Float) {
        // A value of 25 gives 360 / 100 * 25 = 90 degrees of sweep.
        sweepAngle = fullSweep / maxProgress * value
        invalidate()
    }

    /**
     * **Sets progress background color**
     */
    fun setProgressBackgroundColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    /**
     * **Sets progress end angle color. Gradient interpolation from start to end, grab start angle color**
     */
    fun setProgressEndColor(@ColorInt color: Int) {
        endColor = color
        // The gradient runs from whatever progressPaint color is set at this moment to the end
        // color, so the start color must be set before this call to take part.
        val shader =
            SweepGradient(
                arcBounds.centerX(),
                arcBounds.centerY(),
                progressPaint.color,
                color
            )

        val matrix = Matrix()
        // Rotates the gradient by startAngle minus 10 about the view's measured centre; with the
        // default -90 that is -100 degrees.
        matrix.preRotate(startAngle - 10, measuredWidth / 2f, measuredHeight / 2f)

        shader.setLocalMatrix(matrix)
        progressPaint.shader = shader

        invalidate()
    }

    /**
     * **Sets start progress color, end angle may have other color if is set**
     */
    fun setProgressStartColor(@ColorInt color: Int) {
        progressPaint.color = color
        invalidate()
    }

    /**
     * **Progress line width**
     */
    fun setProgressWidth(width: Float) {
        progressPaint.strokeWidth = width
        backgroundPaint.strokeWidth = width
        val strokeWidth = backgroundPaint.strokeWidth
        // Until the first onSizeChanged the diameter is 0; onSizeChanged later recomputes the
        // bounds with this stroke width.
        arcBounds.set(strokeWidth, strokeWidth, diameter - strokeWidth, diameter - strokeWidth)
        invalidate()
    }

    /**
     * **Set progress line is rounded butt or round**
     */
    fun setRounded(isRound: Boolean) {
        progressPaint.strokeCap = if (isRound) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }
}
