/*
 * Builds a button-like frame from the hig_button layout. It has a title and an optional icon, both
 * read from XML attributes, a fixed background and a touch listener. setEnabled dims the title to
 * a faded white while the button is disabled.
 */
package com.tl.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.getResourceIdOrThrow
import app.res.ids.StyleableIds
import app.res.ids.databinding.HigButtonBinding
import astrology.daily.horoscope.R
import core.app.ui.TouchListener

@SuppressLint("ClickableViewAccessibility")
class HigButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
	defStyleAttr: Int = defaultValue
) : FrameLayout(context, attrs, defStyleAttr) {

	companion object {
		const val defaultValue = 0
	}

	private val binding: HigButtonBinding

	init {
		LayoutInflater.from(context).inflate(R.layout.hig_button, this, true)
		// Both child views are required; a missing one fails with its resource name
		val buttonTitle: TextView = findViewById(R.id.buttonTitle)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.buttonTitle))
		// The hig_button layout gives the icon the id "icon".
		val iconView: ImageView = findViewById(R.id.icon)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
		binding = HigButtonBinding(this, buttonTitle, iconView)

		// Lookup of both the title and the icon goes through the HigButton styleable, with
		// defStyleAttr as the default style.
		val typedArray = context
			.obtainStyledAttributes(attrs, StyleableIds.HigButton, defStyleAttr, 0)

		with(typedArray) {
			// Index 1 of StyleableIds.HigButton is the title and index 0 the icon. A missing title attribute
			// leaves the text null.
			binding.buttonTitle.text = getString(1)

			// getResourceIdOrThrow throws IllegalArgumentException when the attribute is absent,
			// which is turned into null here.
			val icon: Int? = try {
				getResourceIdOrThrow(0)
			} catch (e: IllegalArgumentException) {
				null
			}

			// The icon is only made visible when an attribute supplies it; otherwise its
			// layout-defined visibility stays as it was.
			if (icon != null) {
				binding.icon.visibility = View.VISIBLE
				binding.icon.setImageResource(icon)
			}

			// The typed array is recycled once every read is done, inside the same block.
			recycle()
		}

		setBackgroundResource(R.drawable.hig_button_bg)
		setOnTouchListener(TouchListener(this))
	}

	/**
	 * Both states set an explicit title colour, so re-enabling the button restores full white.
	 */
	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)

		if (enabled)
			binding.buttonTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
		else
			binding.buttonTitle.setTextColor(ContextCompat.getColor(context, R.color.white_32))
	}
}
