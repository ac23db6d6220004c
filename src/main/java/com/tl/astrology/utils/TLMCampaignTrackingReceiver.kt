/*
 * Receives install-referrer broadcasts, splits the referrer text into query parameters and reports
 * each name/value pair to the injected analytics helper. Each pair goes out twice: once as a
 * "referrer" event and once as a user property. Injection runs at the start of every onReceive, so
 * the helper field is always set before the parameter loop reads it.
 */
package com.tl.astrology.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tl.astrology.BaseApplication
import app.analytics.factory.AnalyticsHelper
import javax.inject.Inject
import timber.log.Timber

class TLMCampaignTrackingReceiver : BroadcastReceiver() {

    @Inject lateinit var amplitudeHelper: AnalyticsHelper

    override fun onReceive(context: Context, intent: Intent?) {
        val appComponent = (context.applicationContext as BaseApplication).appComponent
        // The system creates the receiver itself, so the helper is injected here, on each
        // delivery, before anything uses it.
        appComponent.injectTLMCampaignTrackingReceiver(this)

        Timber.d("OnReceive")
        if (intent == null || intent.action != "com.android.vending.INSTALL_REFERRER") {
            Timber.d("UTM CampaignTrackingReceiver received null intent or wrong action")
            return
        }
        val referrerURL = intent.getStringExtra("referrer")
        Timber.d("UTM referrer $referrerURL")

        // Prefixing "?" makes Uri read the raw referrer as a query string, e.g.
        // "utm_source=a&utm_medium=b" yields the parameters utm_source and utm_medium; a missing
        // extra becomes the text "null".
        val queryUri = Uri.parse("?$referrerURL")

        if (queryUri != null) {
            Timber.d("queryUri are: $queryUri")
            val queryParameters = queryUri.queryParameterNames
            Timber.d("params are $queryParameters")

            for (param in queryParameters) {
                val query = queryUri.getQueryParameter(param)

                Timber.d("UTM param $param, queri $query")

                // Each parameter makes its own "referrer" event holding only that one pair.
                amplitudeHelper.send("referrer") {
                    put(param, query)
                }

                amplitudeHelper.setUserProp(param, query, true)
            }
        }
    }
}
