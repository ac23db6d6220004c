/*
 * Holds the sale paywall's display texts as LiveData, each filled lazily once from string
 * resources. It also exposes the analytics helpers and the SaleSubscribeHelper, which the fragment
 * calls directly. Creating it records the sale's first view.
 */
package app.sale.subscribe

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.factory.AnalyticsHelper
import app.analytics.factory.FacebookEventsHelper
import app.base.BaseViewModel
import app.ui.appsflyer.AppsFlyerManager
import astrology.daily.horoscope.R

class SaleSubscribeViewModel(
    val amplitudeHelper: AnalyticsHelper,
    val fbEventsHelper: FacebookEventsHelper,
    val saleSubscribeHelper: SaleSubscribeHelper,
    val appsFlyerManager: AppsFlyerManager,
    val context: Context
    ):BaseViewModel() {

    val oneTimeOfferText: MutableLiveData<String> by lazy {
        MutableLiveData(context.getString(R.string.one_time_offer))
    }

    val discountPriceText: MutableLiveData<String> by lazy {
        MutableLiveData(context.getString(R.string.discount_sale_price_new_abtest))
    }

    val newPriceText: MutableLiveData<String> by lazy {
        MutableLiveData(context.getString(R.string.subscription_month, "$19.99"))
    }

    val buttonText: MutableLiveData<String> by lazy {
        MutableLiveData(context.getString(R.string.subscription_start_free))
    }


    /**
     * Runs once per instance; recordFirstSeen leaves an existing start time unchanged.
     */
    init {
        saleSubscribeHelper.recordFirstSeen()
    }

}
