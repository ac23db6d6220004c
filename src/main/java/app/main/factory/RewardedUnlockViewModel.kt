/*
 * Decides whether a rewarded-ad unlock offer is shown and logs ad and purchase outcomes to
 * analytics. As an ad listener, a completed ad clears the offer state, logs unlock events to three
 * services and sets the process-wide BaseApplication.initialized flag; the other callbacks only
 * log. refreshAdState runs at construction and shows the offer only when the user isn't subscribed
 * and that flag is unset, otherwise clearing all four states. A subscription purchase logs its
 * events and also clears the states.
 */
package app.main.factory

import androidx.lifecycle.MutableLiveData
import app.analytics.factory.AnalyticsHelper
import app.analytics.factory.FacebookEventsHelper
import app.base.BaseViewModel
import app.billing.BillingRepository
import app.ui.LiveEvent
import app.ui.appsflyer.AppsFlyerManager
import com.android.billingclient.api.Purchase
import com.tl.astrology.BaseApplication
import timber.log.Timber

class RewardedUnlockViewModel(
    private val billingRepository: BillingRepository,
    private val amplitudeHelper: AnalyticsHelper,
    private val fbEventsHelper: FacebookEventsHelper,
    private val appsFlyerManager: AppsFlyerManager,
) : BaseViewModel(),
    com.cleversolutions.ads.a {
    val adVisibleState = MutableLiveData<Boolean?>()
    val adEnabledState = MutableLiveData<Boolean?>()
    val loadingState = MutableLiveData<Boolean?>()
    val unlockedState = MutableLiveData<Boolean>()
    override fun onComplete() {
        resetAdState()
        amplitudeHelper.logEvent("rewarded_ad_earned_by_user")
        // The empty property blocks log these events with no extra properties.
        amplitudeHelper.logEventWithProps("horoscope_unlocked") {
        }
        fbEventsHelper.logFacebookEvent("horoscope_unlocked") {
        }
        appsFlyerManager.logEvent(
            "horoscope_unlocked",
            Pair("from", "rewarded"),
        )
        // Once set, every later refreshAdState call, including from new instances in the same
        // process, takes the reset branch.
        BaseApplication.initialized = true
    }

    override fun onClosed() {
        amplitudeHelper.logEvent("rewarded_ad_closed")
    }

    override fun c(ad: com.cleversolutions.ads.e) {
        amplitudeHelper.logEvent("rewarded_ad_opened")
    }

    override fun a(message: String) {
        amplitudeHelper.logEvent("rewarded_ad_failed_to_show")
    }

    override fun b() {
        Timber.d("ad onclick")
        amplitudeHelper.logEvent("rewarded_ad_clicked")
    }

    val _unlockEvent = LiveEvent<(() -> Unit)?>()

    init {
        refreshAdState()
    }

    fun resetAdState() {
        // postValue makes this callable from any thread, such as ad callbacks; the values reach
        // observers later on the main thread.
        adVisibleState.postValue(false)
        adEnabledState.postValue(false)
        loadingState.postValue(false)
        unlockedState.postValue(false)
    }

    fun refreshAdState() {
        // For example, an unsubscribed user before any unlock gets all four states true, while a
        // subscriber gets all four false.
        if (!billingRepository.isSubscribed && !BaseApplication.initialized) {
            adVisibleState.postValue(true)
            adEnabledState.postValue(true)
            loadingState.postValue(true)
            unlockedState.postValue(true)
        } else {
            resetAdState()
        }
    }

    fun onSubscriptionPurchased(
        productId: String,
        purchase: Purchase,
        from: String,
    ) {
        // Records the product id, order id and source screen together with the purchase event.
        amplitudeHelper.logEventWithProps("subscription_purchased") {
            put("sku", productId)
            put("orderId", purchase.orderId)
            put("from", from)
        }
        amplitudeHelper.logEventWithProps("horoscope_unlocked") {
            put("sku", productId)
        }
        amplitudeHelper.logEvent("fb_mobile_achievement_unlocked")
        fbEventsHelper.logFacebookEvent("subscription_purchased") {
            put("sku", productId)
        }

        appsFlyerManager.logEvent(
            "horoscope_unlocked",
            Pair("from", from),
        )
        appsFlyerManager.logPurchase(purchase, from)
        resetAdState()
    }
}
