/*
 * When invoked, sends four user properties in a fixed order: the ViewUtils version code, the
 * start_version kept in prefs, the device language and the advertising ID. The first three go to
 * Amplitude as separate Identify calls. The advertising ID is sent through the helper and comes
 * last, and any Throwable there is caught, so a failure at that step leaves the earlier three
 * already sent.
 */
package app.analytics.factory

import app.utils.ViewUtils
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.Locale
import timber.log.Timber

class AppPropertiesTask(private val helper: AnalyticsHelper) : () -> Unit {

    override fun invoke() {
        val version = ViewUtils.getVersionCode(helper.appContext)
        val identify = Identify().apply {
            set("current_version", version)
        }
        Amplitude.getInstance().identify(identify)

        val startVersion = Identify().apply {
            // This is an empty string until FirstLaunchTask has stored start_version.
            set("start_version", helper.prefs.getString("start_version", ""))
        }
        Amplitude.getInstance().identify(startVersion)

        // Locale.language is the bare language code, such as "en", without any country part.
        val lang = Identify().apply {
            set("user_language", Locale.getDefault().language)
        }
        Amplitude.getInstance().identify(lang);

        try {
            // getAdvertisingIdInfo blocks and throws on the main thread; any failure only logs
            // failed_to_get_gaid.
            val gaid = AdvertisingIdClient.getAdvertisingIdInfo(helper.appContext).id
            Timber.d("gaid $gaid")
            helper.setUserProp("gaid", gaid)
        } catch (e: Throwable) {
            Timber.d("Unable to get GAID")
            helper.logEvent("failed_to_get_gaid")
        }


    }
}
