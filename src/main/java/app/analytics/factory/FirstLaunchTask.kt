/*
 * Runs first-launch setup only while the first_time flag in AnalyticsHelper.prefs is unset or
 * true; as a () -> Unit it fits scheduleOnBackground. On that run it sends UTC cohort properties
 * to Amplitude and stores the start date, start version and fixed flags in the two preference
 * files. It then reports those flags as user properties and logs a first_time event.
 */
package app.analytics.factory

import androidx.core.content.edit
import app.utils.ViewUtils
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import timber.log.Timber

class FirstLaunchTask(private val helper: AnalyticsHelper) : () -> Unit {

    override fun invoke() {
        if (helper.prefs.getBoolean("first_time", true)) { //first launch
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // MONTH is zero-based, so 1 is added: a launch on 5 March UTC gives cohort_month 3
            // and, in a non-leap year, cohort_date 64.
            val (cohortDate, cohortWeek, cohortMonth) = listOf(
                Calendar.DAY_OF_YEAR,
                Calendar.WEEK_OF_YEAR,
                Calendar.MONTH
            ).map { calendar.get(it).let { value -> if (it == Calendar.MONTH) value + 1 else value } }

            val identify = Identify().apply {
                set("cohort_date", cohortDate)
                set("cohort_week", cohortWeek)
                set("cohort_month", cohortMonth)
            }
            Amplitude.getInstance().identify(identify)

            helper.userRepository.prefs.edit {
                putString("first_start_date", Date().toString())
            }
            // AppPropertiesTask later reads this value and falls back to an empty string if it
            // has not been stored.
            helper.prefs.edit().putString("start_version", ViewUtils.getVersionCode(helper.appContext)).apply()

            // The flag is cleared only after the other writes, so the block is skipped on every
            // later launch.
            helper.prefs.edit().putBoolean("first_time", false).apply()


            helper.userRepository.prefs.edit {
                putBoolean("is_monetization_enabled", true)
            }

            val test = true
            Timber.d("AB newLongOnboarding $test")
            helper.userRepository.prefs.edit {
                putBoolean("isNewLongOnboarding", test)
            }
            helper.setUserProp("isNewLongOnboarding", "$test")

            val testNewPaywall = true
            Timber.d("abTestNewPaywall $testNewPaywall")
            helper.userRepository.prefs.edit {
                putBoolean("abTestPaywall", testNewPaywall)
            }
            // The stored flag is a Boolean, while the user property sent is a fixed label string
            // rather than "true".
            helper.setUserProp("abTestPaywall", "new_paywall_w_2_prices_by_Get")


            helper.logEvent("first_time")
        }

    }
}
