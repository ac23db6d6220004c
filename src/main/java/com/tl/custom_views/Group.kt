/*
 * Limits a ConstraintLayout Group so that its pre-layout update, which pushes its visibility onto
 * member views, runs only during its own setVisibility calls. A flag is raised around that call
 * and checked in the override.
 */
package com.tl.custom_views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class Group @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet,
	defStyleAttr: Int = 0
) :
	androidx.constraintlayout.widget.Group(context, attrs, defStyleAttr) {

	var isUpdating: Boolean = false

	/**
	 * Casts on each read, so this throws if the group's parent is not a ConstraintLayout.
	 */
	private val container: ConstraintLayout
		get() = parent as ConstraintLayout

	override fun setVisibility(visibility: Int) {
		super.setVisibility(visibility)

		isUpdating = true
		updatePreLayout(container)
		isUpdating = false
	}

	// The group's pre-layout update only runs while its own visibility is being changed
	override fun updatePreLayout(container: ConstraintLayout) {
		if (isUpdating)
			super.updatePreLayout(container)
	}
}
