/*
 * One-line forwards to the common.extensions helpers. The helpers are imported under
 * common-prefixed aliases, which keep them apart from the same-named functions defined here. The
 * Date? versions differ only in replacing a null receiver with a new Date() first.
 */
package app.common.utils.helpers.extensions

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import java.util.Date
import common.extensions.dayOfMonth as commonDayOfMonth
import common.extensions.monthNumber as commonMonthNumber
import common.extensions.navigateSafe as commonNavigateSafe
import common.extensions.observe as commonObserve
import common.extensions.onClick as commonOnClick
import common.extensions.showErrorMessage as commonShowErrorMessage
import common.extensions.yearNumber as commonYearNumber

// Hands on to the project helpers in common.extensions (the screens import them from this package).

fun NavController.navigateTo(destId: Int) = commonNavigateSafe(destId)

/**
 * This owner, liveData and block pass to commonObserve unchanged, and commonObserve decides when
 * block runs.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) = commonObserve(liveData, block)

/** A click listener that drops a second click within a second. */
fun View.onClick(block: (View) -> Unit) = commonOnClick(block)

/**
 * The argument is a string resource id, not text; resolving it to a string is left to
 * commonShowErrorMessage.
 */
fun Context.showErrorMessage(@StringRes message: Int) = commonShowErrorMessage(message)

/** Today's date stands in when there is none. */
fun Date?.toYear(): Int = (this ?: Date()).commonYearNumber()

/** 1 for January; today's date stands in when there is none. */
fun Date?.toMonth(): Int = (this ?: Date()).commonMonthNumber()

/** Today's date stands in when there is none. */
fun Date?.toDayOfMonth(): Int = (this ?: Date()).commonDayOfMonth()
