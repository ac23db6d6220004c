/*
 * Keeps the user's name, birthday, birth time, sale start time, notification flag and cached
 * subscription state in the private "user" SharedPreferences, with an RxSharedPreferences wrapper
 * over the same file for reactive reads. Getters read preferences on every call, and setters write
 * through edit {}, which applies asynchronously. A birthday is held as epoch milliseconds, where 0
 * means unset; a birthday stored as a string is parsed and rewritten as a long when first read.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import app.remoteconfig.ZodiacUtils

import com.f2prateek.rx.preferences2.RxSharedPreferences

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

/**
 * Простое хранилище пользовательских данных на основе [SharedPreferences]
 */
class UserRepository(appContext: Context, val zodiacUtils: ZodiacUtils) {
    @JvmField val prefs: SharedPreferences = appContext.getSharedPreferences("user", Context.MODE_PRIVATE)
    val rxPrefs: RxSharedPreferences = RxSharedPreferences.create(prefs)

    // The names callers use for the members below.
    val preferences: SharedPreferences get() = prefs
    fun getUserName(): String = name
    fun getBirthDate(): Date? = birthday
    fun updateBirthday(date: Date?) = setBirthday(date)
    fun isNotificationsEnabled(): Boolean = areNotificationsEnabled()

    /**
     * The subscription state last seen by billing, kept across starts; unpaid until billing (or a
     * test) stores true.
     */
    var lastIsSubscribedCache: Boolean
        get() = prefs.getBoolean("last_is_subscribed", false)
        set(value) = prefs.edit { putBoolean("last_is_subscribed", value) }

    /**
     * Returns "" when no name is stored.
     */
    val name: String
        get() = prefs.getString("name", "")!!

    val birthday: Date?
        get() {
            try {
                // A missing key and a stored 0 both read as no birthday, giving null.
                return prefs.getLong("birthday", 0).takeIf { it != 0L }?.let {
                    Date(it)
                }
            } catch (e: ClassCastException) {
                // getLong throws ClassCastException when the key holds a String, so the string is
                // parsed with dateFormat instead.
                Timber.w(e)
                return prefs.getString("birthday", null)?.let {
                    try {
                        val date = dateFormat.parse(it)
                        // Rewrites the value as a long under the same key, so later reads succeed
                        // in the try branch.
                        setBirthday(date)
                        return date
                    } catch (exception: ParseException) {
                        // An unparseable string gives null and stays stored as a string, so every
                        // later read parses it again.
                        Timber.e(exception)
                    }
                    return null
                }
            }
        }

    var saleStartTime: Long
        get() = prefs.getLong("sale_start_time", 0L)
        /**
         * The setter gets the JVM name putSaleStartTime because its default name would have the
         * same signature as the explicit setSaleStartTime function.
         */
        @JvmName("putSaleStartTime") set(value) = setSaleStartTime(value)

    fun setSaleStartTime(startTime: Long) {
        prefs.edit {
            putLong("sale_start_time", startTime)
        }
    }

    fun setBirthday(birthday: Date?) {
        prefs.edit {
            // A null date stores 0, which the birthday getter reads as unset.
            putLong("birthday", birthday?.time ?: 0L)
        }
    }

    fun setBirthdayTime(birthday: Date?) {
        prefs.edit {
            // Birth time goes under its own key, also stored as 0 for null.
            putLong("birthday_time", birthday?.time ?: 0L)
        }
    }

    fun areNotificationsEnabled(): Boolean = prefs.getBoolean("notifications", false)

    companion object {
        // Default-locale date and time formats, created once when the class loads; DATE_FORMAT is
        // the same dateFormat instance, exposed as a Java static field.
        val dateFormat: DateFormat = SimpleDateFormat.getDateInstance()
        val timeFormat: DateFormat = SimpleDateFormat.getTimeInstance()
        @JvmField val DATE_FORMAT: DateFormat = dateFormat

    }
}
