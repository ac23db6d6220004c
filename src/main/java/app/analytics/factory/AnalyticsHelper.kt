/*
 * Sends analytics events to Amplitude and Firebase Analytics, and user properties to both of those
 * and to the Facebook SDK. Each log call builds optional JSON properties. It sends them to
 * Amplitude as JSON and to Firebase as a Bundle. scheduleOnBackground runs a () -> Unit task, the
 * type FirstLaunchTask implements, on the Rx io scheduler. The task's subscription is kept in
 * eventDisposables. The prefs field is state shared with FirstLaunchTask.
 */
package app.analytics.factory

import android.app.Application
import android.content.Context
import androidx.core.os.bundleOf
import app.data.UserRepository
import app.utils.ViewUtils
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import timber.log.Timber

class AnalyticsHelper(
    val appContext: Application,
    @JvmField val userRepository: UserRepository,
    val facebookEventsHelper: FacebookEventsHelper
) {
    /**
     * The "user" preference file, where FirstLaunchTask keeps its first_time flag and
     * start_version.
     */
    @JvmField val prefs = appContext.getSharedPreferences("user", Context.MODE_PRIVATE)


    val eventDisposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Wraps the lambda in a Completable run on the io scheduler; the result is discarded, but the
     * subscription is held so it can be disposed with the others.
     */
    fun scheduleOnBackground(initiation: () -> Unit) {
        val completable: Completable = Completable.fromCallable(initiation)
        val scheduler = Schedulers.io()
        eventDisposables.add(
            completable
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe()
        )
    }

    fun logEvent(event: String) {
        Timber.d("AMPLITUDE HELPER event: $event")
        Amplitude.getInstance().logEvent(event, null)
        FirebaseAnalytics.getInstance(appContext).logEvent(event, null)
    }

    fun logEventWithProps(event: String, properties: JSONObject.() -> Unit) {
        val prop = JSONObject().also(properties)
        logEventWithJson(event, prop)
    }

    fun logEventWithJson(event: String, prop: JSONObject) {
        Timber.d("AMPLITUDE HELPER $event; prop: $prop")
        // An empty JSONObject is sent as null, so an event built with no properties carries none
        // rather than an empty map.
        Amplitude.getInstance().logEvent(event, if (prop.length() > 0) prop else null)
        FirebaseAnalytics.getInstance(appContext)
            .logEvent(event, if (prop.length() > 0) ViewUtils.toBundle(prop) else null)

    }

    fun setUserProp(key: String, value: String?, once: Boolean = true) {
        Timber.d("setUserProp $key, $value")
        // once changes only the Amplitude call: setOnce keeps a value already set for that user,
        // while the Firebase and Facebook calls below always overwrite it.
        val obj = if (once) {
            Identify().apply {
                setOnce(key, value)
            }
        } else {
            Identify().apply {
                set(key, value)
            }
        }
        Amplitude.getInstance().identify(obj)
        FirebaseAnalytics.getInstance(appContext).setUserProperty(key, value)
        AppEventsLogger.updateUserProperties(bundleOf(key to value), null)
    }

    // The names callers use for the members above.
    val disposables get() = eventDisposables
    fun logEventApps(event: String) = logEvent(event)
    fun logEvent(event: String, properties: JSONObject.() -> Unit) = logEventWithProps(event, properties)
    fun send(event: String, properties: JSONObject.() -> Unit = {}) = logEventWithProps(event, properties)
    fun logEventWithProperties(event: String, properties: JSONObject.() -> Unit) = logEventWithProps(event, properties)
    fun logEventJson(event: String, prop: JSONObject) = logEventWithJson(event, prop)
    fun setUserProperty(key: String, value: String?, once: Boolean) = setUserProp(key, value, once)

}
