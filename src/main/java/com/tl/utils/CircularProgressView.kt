package com.tl.utils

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
    /**
     * Progress maps onto this sweep: setProgress(25) gives 360 / 100 * 25 = 90 degrees.
     */
    private val fullSweep = 360f
    private var sweepAngle = 0f
    private var diameter: Float = 0f
    private val maxProgress = 100
    private var endColor: Int? = null
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val arcBounds = RectF()

    /**
     * **Start angle for drawing progress**
     */
    var startAngle: Float = -90f
        set(value) {
            field = value
            // The gradient's seam follows the start angle.
            endColor?.let { setProgressEndColor(it) }
            invalidate()
        }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor (context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    override fun onDraw(canvas: Canvas) {
        // The full background ring is drawn first so the progress arc paints over it.
        canvas.drawArc(arcBounds, startAngle, fullSweep, false, backgroundPaint)
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        diameter = min(w, h).toFloat()
        val strokeWidth = backgroundPaint.strokeWidth
        // Insets by the full stroke width on each side within a min(w, h) square at the top-left.
        // For a 200x300 view with a 10 px stroke the bounds are 10..190.
        arcBounds.set(strokeWidth, strokeWidth, diameter - strokeWidth, diameter - strokeWidth)

        // The gradient is centred on arcBounds, so it is rebuilt once the bounds change.
        endColor?.apply { setProgressEndColor(this) }
    }

    /**
     * **Sets progress value. Must be between 0..100**
     */
    fun setProgress(@FloatRange(from = 0.0, to = 100.0) value: Float) {
        // Not clamped, so values above 100 sweep more than a full turn.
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
        val shader = SweepGradient(arcBounds.centerX(),
                arcBounds.centerY(), progressPaint.color, color)

        val matrix = Matrix()
        // Turns the gradient so its seam sits 10 degrees before startAngle. The pivot is the
        // arc's centre, where the gradient is centred.
        matrix.preRotate(startAngle - 10, arcBounds.centerX(), arcBounds.centerY())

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
        // Before the first size change diameter is 0. onSizeChanged then recomputes these bounds.
        arcBounds.set(strokeWidth, strokeWidth, diameter - strokeWidth, diameter - strokeWidth)
        invalidate()
    }

    /**
     * **Set progress line is rounded butt or round**
     */
    fun setRounded(isRound: Boolean) {
        // Only the progress arc gets the cap; the background ring stays a closed circle.
        progressPaint.strokeCap = if (isRound) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }
}
