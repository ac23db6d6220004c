/*
 * Stateless helpers used from fragments and listeners. They copy JSON into a Bundle, read and
 * format date parts in the default time zone, read the version code and show toasts. The rest
 * forward observing, navigation and click wiring to common.extensions, which SubscribeFragment
 * uses for its event stream, screen changes and buttons. Calendar months count from 0, so
 * getMonthNumber adds 1: a March date reads 2 and returns 3.
 */
package app.utils

import android.content.Context
import android.os.Bundle
import androidx.core.content.pm.PackageInfoCompat
import org.json.JSONObject
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.navigation.Screen
import app.navigation.ScreenCallback
import common.extensions.dayOfMonthText
import common.extensions.monthText
import common.extensions.navigateTo
import common.extensions.observeLiveData
import common.extensions.onClick
import java.util.Calendar
import java.util.Date

object ViewUtils {

    /** Copies each key of [json] into a Bundle, keeping numbers and booleans as they are. */
    fun toBundle(json: JSONObject): Bundle = Bundle().apply {
        // The branch follows each value's runtime type. A key holding Integer 3 becomes
        // putInt(key, 3), and Boolean true becomes putBoolean. Anything else, including a Float,
        // nested objects, arrays and JSONObject.NULL, is stored as its toString text, so NULL
        // becomes "null".
        json.keys().forEach { key ->
            when (val value = json.get(key)) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }
    }

    /** The day of the month of [date] (1-31), in the default time zone. */
    fun getDayOfMonth(date: Date): Int =
        Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH)

    /** The month of [date], 1-based (January is 1), in the default time zone. */
    fun getMonthNumber(date: Date): Int =
        Calendar.getInstance().apply { time = date }.get(Calendar.MONTH) + 1

    /** The installed app's version code, as text. */
    fun getVersionCode(context: Context): String =
        PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        ).toString()

    /** Day of the month of [date], two digits ("05"). */
    fun formatDay(date: Date): String = date.dayOfMonthText()

    /** Month of [date], two digits, 1-based ("03" for March). */
    fun formatMonth(date: Date): String = date.monthText()

    fun showToast(context: Context, text: String, duration: Int) {
        // Toast.makeText needs a thread with a Looper, normally the main thread. duration is
        // Toast.LENGTH_SHORT or LENGTH_LONG; SubscribeFragment passes LENGTH_SHORT.
        Toast.makeText(context, text, duration).show()
    }

    /** Null values are skipped. */
    fun <T : Any> observeEvents(owner: LifecycleOwner, liveData: LiveData<out T?>, block: (T) -> Unit) =
        observeLiveData(owner, liveData, block)

    /** Asks the host to show [screen]. */
    fun navigateTo(host: ScreenCallback, screen: Screen) = host.navigateTo(screen)

    /** A click listener that drops a second click within a second. */
    fun setOnSafeClickListener(view: View, block: (View) -> Unit) = view.onClick(block)
}
