/*
 * Handles the install-referrer setup result and, on OK, reads the referrer string and timestamps
 * from the client, decodes the string with ReferrerQuery and extracts its gclid parameter. The
 * referrer url and gclid are saved to prefs, then set once as user properties along with the click
 * and install-begin times. Each branch ends the client connection, and any throwable raised while
 * reading or storing goes to errorHandler.
 */
package analytics.core

import androidx.core.content.edit
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import timber.log.Timber

/**
 * Google referral tracking.
 * Reads the install referrer and stores it as user properties.
 * */
public class ReferrerListener(private val client: InstallReferrerClient, private val store: Analytics) : InstallReferrerStateListener {

  override fun onInstallReferrerServiceDisconnected() {
    // no op
  }

  override fun onInstallReferrerSetupFinished(responseCode: Int) {

    // Only the OK code is handled; any other setup result stores nothing. The connection is ended
    // either way.
    when (responseCode) {
      InstallReferrerClient.InstallReferrerResponse.OK -> {
        try {
          val response = client.installReferrer

          val referrerUrlRaw = response.installReferrer
          val referralClick = response.referrerClickTimestampSeconds
          val appInstall = response.installBeginTimestampSeconds

          val referrer = ReferrerQuery(referrerUrlRaw)
          val referrerUrl = referrer.query
          val gclid = referrer.getParam("gclid")
          // The connection is ended once the needed values are read, before anything is stored.
          client.endConnection()

          store.prefs.edit { putString("referrer_url", referrerUrl) }
          // gclid is null when the referrer has no gclid parameter.
          store.prefs.edit { putString("gclid", gclid) }

          store.setOnceUserPropertyString("referrer_url", referrerUrl)
          store.setOnceUserPropertyLong("referrer_click_time", referralClick)
          store.setOnceUserPropertyLong("app_install_time", appInstall)
          store.setOnceUserPropertyString("gclid", gclid)
        } catch (e: Throwable) {
          // Catching Throwable reports errors as well as exceptions.
          Timber.d("WTF? $e")
          store.errorHandler(e)
          client.endConnection()
        }
      }
      else -> client.endConnection()
    }
  }
}
