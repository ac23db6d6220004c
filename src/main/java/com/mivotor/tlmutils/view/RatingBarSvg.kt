/*
 * A rating bar whose star drawables are rebuilt as bitmap-shader shapes, so that one star image
 * tiles across the bar. The constructor passes the progress drawable through wrapDrawable, which
 * recurses through wrappers and layer lists, rasterizes other drawables to bitmaps, and turns each
 * bitmap into a rounded ShapeDrawable; progress layers are also wrapped in a horizontal
 * ClipDrawable. The first bitmap seen is kept and sets the measured width.
 */
package com.mivotor.tlmutils.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RatingBar
import androidx.appcompat.graphics.drawable.DrawableWrapper
import androidx.appcompat.widget.AppCompatRatingBar
import astrology.daily.horoscope.R

class RatingBarSvg : AppCompatRatingBar {

    /**
     * Set by the first bitmap wrapDrawable meets; later bitmaps leave it unchanged.
     */
    private var sourceBitmap: Bitmap? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.ratingBarStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The cast needs wrapDrawable to return a LayerDrawable, which it does when the progress
        // drawable is a layer list.
        setProgressDrawable(wrapDrawable(progressDrawable, false) as LayerDrawable)
    }

    private fun getDrawableShape(): Shape {
        val roundedRadii = 5
        // Eight values, an x and a y radius for each of the four corners, all 5 px.
        val radii = floatArrayOf(roundedRadii.toFloat(),
            roundedRadii.toFloat(),
            roundedRadii.toFloat(),
            roundedRadii.toFloat(),
            roundedRadii.toFloat(),
            roundedRadii.toFloat(),
            roundedRadii.toFloat(),
            roundedRadii.toFloat())
        return RoundRectShape(radii, null, null)
    }

    fun wrapDrawable(drawable: Drawable, isProgressDrawable: Boolean): Drawable {
        if (drawable is DrawableWrapper) {
            var inner: Drawable? = drawable.wrappedDrawable
            if (inner != null) {
                inner = wrapDrawable(inner, isProgressDrawable)
                drawable.wrappedDrawable = inner
            }
            return drawable
        } else if (drawable is LayerDrawable) {
            val numberOfLayers = drawable.numberOfLayers
            val wrappedDrawables = arrayOfNulls<Drawable>(numberOfLayers)
            var i = 0
            while (i < numberOfLayers) {
                val id = drawable.getId(i)
                wrappedDrawables[i] = wrapDrawable(drawable.getDrawable(i),
                    id == android.R.id.progress || id == android.R.id.secondaryProgress)
                i++
            }
            val newDrawable = LayerDrawable(wrappedDrawables)
            i = 0
            while (i < numberOfLayers) {
                // Layer ids are copied so the rating bar can still find its progress layers by id.
                newDrawable.setId(i, drawable.getId(i))
                i++
            }

            return newDrawable

        } else if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap

            if (sourceBitmap == null) {
                sourceBitmap = bitmap
            }
            val shape = getDrawableShape()

            val shapeDrawable = ShapeDrawable(shape)
            // REPEAT tiles the star horizontally across the bar; CLAMP extends the edge pixels
            // vertically.
            val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            shapeDrawable.paint.shader = shader
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter
            // The clip reveals the shape from the start edge in proportion to the drawable's
            // level.
            return if (isProgressDrawable) ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL) else shapeDrawable
        } else {
            // The bitmap is 2 px wider than the drawable, leaving a transparent gap between tiled
            // stars; the result then goes through the BitmapDrawable branch.
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth + 2, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)

            return wrapDrawable(BitmapDrawable(resources, bitmap), isProgressDrawable)
        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (sourceBitmap != null) {
            // A 24 px star bitmap with 5 stars asks for 120 px, which resolveSizeAndState fits to
            // the width spec; the height from super is kept.
            val width = sourceBitmap!!.width * numStars
            setMeasuredDimension(RatingBar.resolveSizeAndState(width, widthMeasureSpec, 0), measuredHeight)
        }
    }
}
