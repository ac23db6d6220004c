/*
 * Supplies the app-wide objects that AppComponent2's factories request: the application and its
 * context, the localized zodiac sign lists, analytics, the request locale, the horoscope API and
 * the review manager. Sign data lives in one private table, SIGNS, and both sign lists map over it
 * in the same order, so their indices match. Names are resolved through the given context each
 * time a list is built. The English key goes through a copy of the configuration set to English.
 */
package app.di2

import analytics.core.Analytics
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat
import app.compat.chain.SignItem
import app.di.client.HoroscopeApi
import app.di.client.HoroscopeApiClient
import app.remoteconfig.SignInfo
import app.ui.AnalyticsTracker
import astrology.daily.horoscope.R
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.tl.astrology.BaseApplication
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * application is the only state, and every provide call derives its result from it or from its
 * arguments.
 */
class AppModule(
    val application: BaseApplication
) {
    /**
     * Reads a string resource in the given locale without changing the app's language, for example
     * the English name of a sign while the app runs in German.
     */
    fun getLocalizedString(context: Context, id: Int, locale: Locale): String {
        // Copy first so the context's own configuration stays untouched. Only the derived context
        // sees the new locale.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // createConfigurationContext returns a new context, so each call builds one; provideSigns
        // does this once per sign.
        return context
            .createConfigurationContext(configuration)
            .resources
            .getString(id)
    }

    // The module of AppComponent2: its Provide*Factory classes ask it for these.

    fun provideApplication(): Application = application

    fun provideContext(): Context = application.applicationContext

    /**
     * The 12 signs, index 0 = Aries (from March 21), with the localized name and the lower-case
     * English name as the key the bundled data and the horoscope API use.
     */
    fun provideSigns(context: Context): MutableList<SignInfo> = SIGNS.mapTo(ArrayList()) { sign ->
        SignInfo(
            icon = sign.icon,
            image = sign.image,
            name = context.getString(sign.name),
            from = date(sign.fromMonth, sign.fromDay),
            to = date(sign.toMonth, sign.toDay),
            signEnKey = getLocalizedString(context, sign.name, Locale.ENGLISH).lowercase(Locale.ENGLISH)
        )
    }

    /** The same 12 signs as the compatibility carousels show them: icon and localized name. */
    fun provideCompatibilitySigns(context: Context): MutableList<SignItem.BoxedIconItem> =
        SIGNS.mapTo(ArrayList()) { SignItem.BoxedIconItem(it.icon, context.getString(it.name)) }

    fun provideAnalytics(context: Context, tracker: AnalyticsTracker): Analytics {
        // A null versionName becomes an empty string.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return Analytics(context, listOf(tracker), version, ANALYTICS_TIMEOUT, errorHandler = LogErrorHandler)
    }

    /** The language of the app's current configuration, e.g. "en"; sent with horoscope requests. */
    fun provideLocale(context: Context): String =
        (ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()).language

    /**
     * Returns whatever the client's api property holds at call time.
     */
    fun provideHoroscopeApi(client: HoroscopeApiClient): HoroscopeApi = client.api

    /**
     * Creates a new ReviewManager on each call.
     */
    fun provideReviewManager(context: Context): ReviewManager = ReviewManagerFactory.create(context)

    /**
     * The year is fixed at 2000, so only month and day matter. Month is 0-based as in Calendar, so
     * Calendar.MARCH with day 21 gives March 21, 2000, in the default time zone.
     */
    private fun date(month: Int, day: Int) = GregorianCalendar(2000, month, day).time

    /**
     * One row of SIGNS: the string id of the name, the icon and picture drawables, and the first
     * and last day as a Calendar month and day.
     */
    private class Sign(
        val name: Int, val icon: Int, val image: Int,
        val fromMonth: Int, val fromDay: Int, val toMonth: Int, val toDay: Int
    )

    private companion object {
        const val ANALYTICS_TIMEOUT = 10_000L

        /**
         * The rows follow zodiac order starting at Aries, and both sign lists take their indices
         * from it. Capricorn spans the year end, so its to date, January 19, 2000, is earlier than
         * its from date, December 22, 2000.
         */
        val SIGNS = listOf(
            Sign(R.string.sign_name_aries, R.drawable.ic_sign_aries, R.drawable.pic_sign_aries, Calendar.MARCH, 21, Calendar.APRIL, 19),
            Sign(R.string.sign_name_taurus, R.drawable.ic_sign_taurus, R.drawable.pic_sign_taurus, Calendar.APRIL, 20, Calendar.MAY, 20),
            Sign(R.string.sign_name_gemini, R.drawable.ic_sign_gemini, R.drawable.pic_sign_gemini, Calendar.MAY, 21, Calendar.JUNE, 20),
            Sign(R.string.sign_name_cancer, R.drawable.ic_sign_cancer, R.drawable.pic_sign_cancer, Calendar.JUNE, 21, Calendar.JULY, 22),
            Sign(R.string.sign_name_leo, R.drawable.ic_sign_leo, R.drawable.pic_sign_leo, Calendar.JULY, 23, Calendar.AUGUST, 22),
            Sign(R.string.sign_name_virgo, R.drawable.ic_sign_virgo, R.drawable.pic_sign_virgo, Calendar.AUGUST, 23, Calendar.SEPTEMBER, 22),
            Sign(R.string.sign_name_libra, R.drawable.ic_sign_libra, R.drawable.pic_sign_libra, Calendar.SEPTEMBER, 23, Calendar.OCTOBER, 22),
            Sign(R.string.sign_name_scorpio, R.drawable.ic_sign_scorpio, R.drawable.pic_sign_scorpio, Calendar.OCTOBER, 23, Calendar.NOVEMBER, 21),
            Sign(R.string.sign_name_sagittarius, R.drawable.ic_sign_sagittarius, R.drawable.pic_sign_sagittarius, Calendar.NOVEMBER, 22, Calendar.DECEMBER, 21),
            Sign(R.string.sign_name_capricorn, R.drawable.ic_sign_capricorn, R.drawable.pic_sign_capricorn, Calendar.DECEMBER, 22, Calendar.JANUARY, 19),
            Sign(R.string.sign_name_aquarius, R.drawable.ic_sign_aquarius, R.drawable.pic_sign_aquarius, Calendar.JANUARY, 20, Calendar.FEBRUARY, 18),
            Sign(R.string.sign_name_pisces, R.drawable.ic_sign_pisces, R.drawable.pic_sign_pisces, Calendar.FEBRUARY, 19, Calendar.MARCH, 20)
        )
    }
}
