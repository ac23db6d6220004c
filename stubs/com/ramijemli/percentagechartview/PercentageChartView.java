// Stand-in for PercentageChartView (com.ramijemli:percentagechartview, JitPack only): a ring chart
// that draws a percentage. Only the members the app calls, under the names it calls them:
// a(type, colors, positions, angle) = setGradientColors, c(progress, animate) = setProgress,
// field a = the renderer, a.k(ms) = setAnimationDuration.
package com.ramijemli.percentagechartview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reads no XML attributes and draws only a ring, whereas the real view also has pie and fill modes
 * chosen by its mode attribute.
 */
public class PercentageChartView extends View {

    public static final int GRADIENT_LINEAR = 0;
    public static final int GRADIENT_RADIAL = 1;
    public static final int GRADIENT_SWEEP = 2;

    /** The chart's renderer; holds the animation duration. */
    public final Renderer a = new Renderer();

    private float progress;
    private float startAngle;
    private boolean drawBackgroundBar = true;
    private int backgroundBarColor = 0x33FFFFFF;
    private int progressColor = Color.WHITE;
    private int textColor = Color.WHITE;
    private int gradientType = -1;
    private int[] gradientColors;
    private float[] gradientPositions;
    private float gradientAngle;
    private ValueAnimator animator;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PercentageChartView(Context context) {
        this(context, null);
    }

    public PercentageChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The renderer of the chart (the library's BaseModeRenderer). */
    public static final class Renderer {
        long animationDuration = 400L;

        /** setAnimationDuration: length of an animated progress change, in ms. */
        public void k(int duration) {
            animationDuration = duration;
        }
    }

    /** setGradientColors: type GRADIENT_LINEAR, GRADIENT_RADIAL or GRADIENT_SWEEP; positions may be null. */
    public void a(int type, int[] colors, float[] positions, float angle) {
        gradientType = type;
        gradientColors = colors;
        gradientPositions = positions;
        gradientAngle = angle;
        updateShader();
        invalidate();
    }

    /** setProgress: the percentage (0..100), animated over the renderer's duration or set at once. */
    public void c(float progress, boolean animate) {
        float target = Math.max(0f, Math.min(100f, progress));
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            this.progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(a.animationDuration);
        animator.addUpdateListener(animation -> {
            PercentageChartView.this.progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    public void setDrawBackgroundBarEnabled(boolean enabled) {
        drawBackgroundBar = enabled;
        invalidate();
    }

    public void setBackgroundBarColor(int color) {
        backgroundBarColor = color;
        invalidate();
    }

    public void setStartAngle(float angle) {
        startAngle = angle;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float stroke = Math.min(w, h) * 0.08f;
        barPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(Math.min(w, h) * 0.22f);
        float inset = stroke / 2f + getPaddingLeft();
        float size = Math.min(w, h);
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        updateShader();
    }

    private void updateShader() {
        if (gradientColors == null || gradientColors.length < 2 || oval.isEmpty()) {
            progressPaint.setShader(null);
            return;
        }
        float cx = oval.centerX();
        float cy = oval.centerY();
        Shader shader;
        if (gradientType == GRADIENT_LINEAR) {
            shader = new LinearGradient(oval.left, cy, oval.right, cy, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        } else if (gradientType == GRADIENT_RADIAL) {
            shader = new RadialGradient(cx, cy, oval.width() / 2f, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        } else {
            shader = new SweepGradient(cx, cy, gradientColors, gradientPositions);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(gradientAngle, cx, cy);
        shader.setLocalMatrix(matrix);
        progressPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBackgroundBar) {
            barPaint.setColor(backgroundBarColor);
            canvas.drawArc(oval, 0f, 360f, false, barPaint);
        }
        progressPaint.setColor(progressColor);
        canvas.drawArc(oval, startAngle, 360f * progress / 100f, false, progressPaint);
        textPaint.setColor(textColor);
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(Math.round(progress) + "%", oval.centerX(), baseline, textPaint);
    }
}
