/*
 * @file:JvmName makes Java see these top-level functions as static methods of a class named
 * Extensions. The helpers do not depend on one another. The LiveData ones bind observers to a
 * lifecycle, and the NavController ones turn an unknown destination into a logged warning. The
 * date ones all read through the private field, which builds a fresh Calendar in the default time
 * zone for each call.
 */
@file:JvmName("Extensions")

package common.extensions

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.navigation.Screen
import app.navigation.ScreenCallback
import app.ui.DebouncedClickListener
import io.reactivex.Single
import java.util.Calendar
import java.util.Date

// The project's small extension helpers. Other packages the screens import them from hand on to
// these.

fun <T : Any> T.toSingle(): Single<T> = Single.just(this)

/** Hands every value of [liveData] to [block] while this owner is alive. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) {
    // LiveData delivers only while the owner is at least started and removes the observer on
    // destroy, so no manual removal is needed. Null values reach block as they are.
    liveData.observe(this) { block(it) }
}

/** Like [observe], but null values are skipped. */
fun <T : Any> observeLiveData(owner: LifecycleOwner, liveData: LiveData<out T?>, block: (T) -> Unit) {
    liveData.observe(owner) { value -> if (value != null) block(value) }
}

/** A click listener that drops a second click within a second. */
fun View.onClick(block: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(onSafeClick = block))
}

/** Navigates to [destId]; a destination the current graph does not know is ignored. */
fun NavController.navigateSafe(destId: Int, args: Bundle? = null) {
    try {
        // navigate throws IllegalArgumentException for an id that is unknown from the current
        // destination. The exception is logged as a warning and nothing else happens.
        navigate(destId, args)
    } catch (e: IllegalArgumentException) {
        timber.log.Timber.w(e)
    }
}

/** Like [navigateSafe], with a slide between the screens. */
fun NavController.navigateAnimated(destId: Int, args: Bundle? = null) {
    // Enter and pop-enter both slide in from the left, and both exits slide out to the right.
    // Going back therefore animates in the same direction as going forward.
    val options = NavOptions.Builder()
        .setEnterAnim(android.R.anim.slide_in_left)
        .setExitAnim(android.R.anim.slide_out_right)
        .setPopEnterAnim(android.R.anim.slide_in_left)
        .setPopExitAnim(android.R.anim.slide_out_right)
        .build()
    try {
        navigate(destId, args, options)
    } catch (e: IllegalArgumentException) {
        timber.log.Timber.w(e)
    }
}

/** Asks the host to show [screen]. */
fun ScreenCallback.navigateTo(screen: Screen, result: Boolean = false) {
    onScreenResult(screen, result)
}

/** The controller of the NavHostFragment in [containerId]. */
fun Fragment.findNavHost(containerId: Int): NavController =
    (childFragmentManager.findFragmentById(containerId) as NavHostFragment).navController

/** Hides the soft keyboard from this fragment's window. */
fun Fragment.hideKeyboard() {
    // Falls back to the activity's focused view when the fragment has no view. With neither,
    // nothing happens. Any view of the window serves, since only its window token is used.
    val view = view ?: activity?.currentFocus ?: return
    // The safe cast means a missing service skips the call instead of throwing.
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Focuses [view] and shows the soft keyboard for it. */
fun showKeyboard(view: View?) {
    view ?: return
    // Focus comes first, because showSoftInput acts on the view that has focus.
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Runs [block] when the IME "done" action is pressed. */
fun EditText.setOnDoneListener(block: (TextView, Int, KeyEvent?) -> Unit) {
    setOnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            block(v, actionId, event)
            // Returning true marks the action as handled. Every other action returns false, so its
            // default handling still runs.
            true
        } else {
            false
        }
    }
}

fun Context.showErrorMessage(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * NONE skips locking, so the initializer can run more than once if several threads read it first.
 * It suits values used on a single thread.
 */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * Each call builds a new Calendar in the default time zone, so every part is read in local time.
 */
private fun Date.field(field: Int): Int = Calendar.getInstance().apply { time = this@field }.get(field)

fun Date.dayOfMonth(): Int = field(Calendar.DAY_OF_MONTH)

/** 1 for January. */
fun Date.monthNumber(): Int = field(Calendar.MONTH) + 1

fun Date.yearNumber(): Int = field(Calendar.YEAR)

/** Two digits, e.g. "05". */
fun Date.dayOfMonthText(): String = String.format("%02d", dayOfMonth())

/** Two digits, e.g. "03" for March. */
fun Date.monthText(): String = String.format("%02d", monthNumber())

/** Full years from this date until now; 0 without a date. */
fun Date?.calculateAge(): Int {
    this ?: return 0
    val birth = Calendar.getInstance().apply { time = this@calculateAge }
    val now = Calendar.getInstance()
    // Starts from the difference in years and subtracts one when this year's birthday is still
    // ahead. For a birth on the 15th of a month and today the 10th of that month, 34 years later:
    // 34 − 1 = 33.
    var age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
    // The day check is strictly less-than, so a birthday that falls today already counts as
    // reached.
    val beforeBirthday = now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) ||
        (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) &&
            now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))
    if (beforeBirthday) age--
    return age
}
