/*
 * Thin forwarders that expose onClick and navigateTo under app.extensions, calling the same-named
 * helpers in common.extensions with unchanged arguments.
 */
package app.extensions

import android.view.View
import app.navigation.Screen
import app.navigation.ScreenCallback
import common.extensions.navigateTo as commonNavigateTo
import common.extensions.onClick as commonOnClick

// Hands on to the project helpers in common.extensions (the screens import them from this package).

fun View.onClick(block: (View) -> Unit) = commonOnClick(block)

/**
 * result defaults to false.
 */
fun ScreenCallback.navigateTo(screen: Screen, result: Boolean = false) = commonNavigateTo(screen, result)
