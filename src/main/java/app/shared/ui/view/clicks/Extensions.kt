package app.shared.ui.view.clicks

import android.view.View
import common.extensions.onClick as commonOnClick

// Hands on to the project helpers in common.extensions (the screens import them from this package).

fun View.onClick(block: (View) -> Unit) = commonOnClick(block)
