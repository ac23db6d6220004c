/*
 * Fetches one sign's horoscope with a blocking Retrofit call in either the device language or
 * English, logs the raw response, and throws when no body comes back.
 */
package app.di.client

import androidx.annotation.WorkerThread
import com.tl.astrology.data.Horoscope
import java.util.Locale
import timber.log.Timber

class HoroscopeRepository(val api: HoroscopeApi) {

    private val cachedHoroscope = mutableMapOf<String, Horoscope>()

    @WorkerThread
    @Throws(Exception::class)
    fun getHoroscope(sign: String, forceDeviceLanguage: Boolean): Horoscope {
        // With true on a French device this sends "fr"; with false it always sends "en".
        val language = if (forceDeviceLanguage)
            Locale.getDefault().language
        else
            Locale.ENGLISH.language

        val api = api.getHoroscope(language, sign).execute()

        Timber.d("HOROSCOPE_API:  response code ${api.code()}")
        Timber.d("HOROSCOPE_API:  response response $api")
        Timber.d("HOROSCOPE_API:  response body ${api.body()}")
        Timber.d("HOROSCOPE_API:  response errorBody ${api.errorBody()}")

        // Retrofit leaves body null on non-2xx responses, so those responses end in the exception
        // below.
        api.body()?.let { horoscope ->
            return horoscope
        }
        throw Exception("Cannot get horoscopes")
    }
}
