/*
 * Shows a single zodiac sign as a tile with its name, date range and picture, plus an indicator
 * that marks the user's own sign. The init block inflates the layout into this frame and gathers
 * its four child views into a StatTileBinding. setSignInfo then fills that binding from a
 * SignInfo, so it relies on construction having finished.
 */
package com.tl.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.StatTileBinding
import astrology.daily.horoscope.R
import app.remoteconfig.SignInfo
import app.utils.ViewUtils

class CompatibilityZodiacView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
	defStyleAttr: Int = defaultValue
) : FrameLayout(context, attrs, defStyleAttr) {

	companion object {
		const val defaultValue = 0
	}

	private val binding: StatTileBinding

	init {
		LayoutInflater.from(context).inflate(R.layout.compatibility_zodiac_view, this, true)
		// Every child view is required; a missing one fails with its resource name
		val signDates: TextView = findViewById(R.id.vSignDates)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.vSignDates))
		val signName: TextView = findViewById(R.id.vSignName)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.vSignName))
		val youIndicator: TextView = findViewById(R.id.vYouIndicator)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.vYouIndicator))
		val zodiacPic: AppCompatImageView = findViewById(R.id.vZodiacPic)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.vZodiacPic))
		// The binding is assembled by hand from the views found above rather than inflated through
		// the binding class.
		binding = StatTileBinding(this, signDates, signName, youIndicator, zodiacPic)
	}

	fun setSignInfo(signInfo: SignInfo, isHuman: Boolean) {
		// GONE rather than INVISIBLE, so the indicator takes up no space on tiles for other signs.
		binding.youIndicator.visibility = if (isHuman) View.VISIBLE else View.GONE
		binding.signName.text = signInfo.name
		// Both ends of the range come out as day.month, joined into a single "from - to" string.
		val dateFrom: String = ViewUtils.formatDay(signInfo.from) + "." + ViewUtils.formatMonth(signInfo.from)
		val dateTo: String = ViewUtils.formatDay(signInfo.to) + "." + ViewUtils.formatMonth(signInfo.to)
		val period = "$dateFrom - $dateTo"
		binding.signDates.text = period
		binding.zodiacPic.setImageResource(signInfo.image)
	}
}
