package app.analytics.factory

import app.utils.ViewUtils
import c.c.a.p_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.Locale
import timber.log.Timber

class AppPropertiesTask(private val helper: AnalyticsHelper) : () -> Unit {

    override fun invoke() {
        val version = ViewUtils.getVersionCode(helper.appContext)
        val identify = p_2().apply {
            a("\$set", "current_version", version)
        }
        c.c.a.a.a().d(identify)

        val startVersion = p_2().apply {
            // This is an empty string until FirstLaunchTask has stored start_version.
            a("\$set", "start_version", helper.prefs.getString("start_version", ""))
        }
        c.c.a.a.a().d(startVersion)

        val lang = p_2().apply {
            a("\$set", "user_language", Locale.getDefault().language)
        }
        c.c.a.a.a().d(lang);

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
