/*
 * Holds the paywall's UI state and turns close and subscribe clicks into one-off SubscribeEvent
 * values on stateEvents. It logs each action to analytics first. The fragment is expected to set
 * source before isFromOnboarding is first read. Each LiveData field carries a PaywallState, and
 * liveDataList groups them so they can be handled together. selectedSku is read later by
 * SkuEventPayload, so subscribeToSku must set it before any event that reports the SKU.
 */
package app.paywall

import androidx.lifecycle.MutableLiveData
import app.analytics.factory.AnalyticsComponent
import app.analytics.factory.AnalyticsHelper
import app.analytics.factory.FacebookEventsHelper
import app.base.BaseViewModel
import app.billing.BillingRepository
import app.data.UserRepository
import app.data.birth.factory.UserRepositoryGuard
import app.data.birth.factory.ZodiacDependencies
import app.data.settings.factory.ProfileGateway
import app.navigation.Screen
import app.remoteconfig.ZodiacUtils
import app.ui.LiveEvent
import app.ui.appsflyer.AppsFlyerManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class PaywallViewModel(
    getSign: ZodiacDependencies,
    getName: UserRepositoryGuard,
    zodiacUtils: ZodiacUtils,
    billingRepository: BillingRepository,
    val amplitudeHelper: AnalyticsHelper,
    isSpecialOffer: ProfileGateway,
    appsflyerEventsHelper: AnalyticsComponent,
    val appsFlyerManager: AppsFlyerManager,
    val fbEventsHelper: FacebookEventsHelper,
    val userRepository: UserRepository
) : BaseViewModel() {

    // UI States
    val subscribeState = MutableLiveData<PaywallState?>()
    val closeState = MutableLiveData<PaywallState?>()
    val congratsState = MutableLiveData<PaywallState?>()
    val loadingState = MutableLiveData<PaywallState?>()
    val errorState = MutableLiveData<PaywallState?>()
    val ratingState = MutableLiveData<PaywallState?>()
    /**
     * Starts from the saved "isFreeTrialButtonAnimated" preference, which defaults to true when it
     * was never written.
     */
    var freeTrialState: MutableLiveData<PaywallState.FreeTrialState?> = MutableLiveData(
        PaywallState.FreeTrialState(userRepository.prefs.getBoolean("isFreeTrialButtonAnimated", true))
    )
    /**
     * Initial SKU comes from the "first_paywall_sku" remote config value until subscribeToSku
     * replaces it.
     */
    var selectedSku: String = FirebaseRemoteConfig.getInstance().getString("first_paywall_sku")
    val stateEvents = LiveEvent<SubscribeEvent?>()

    var source = "onboarding"
    /**
     * Computed once on first access; assigning source after that does not change this value.
     */
    val isFromOnboarding: Boolean by lazy { source == "onboarding" }

    // All LiveData
    val liveDataList = listOf(
        subscribeState,
        closeState,
        congratsState,
        loadingState,
        errorState,
        ratingState,
        freeTrialState
    )

    fun handleClose() {
        amplitudeHelper.logEvent("subscription_close_click")
        when {
            // From onboarding, closing always offers the ad instead of navigating.
            isFromOnboarding -> stateEvents.value = SubscribeEvent.ShowWatchAd
            else -> {
                // A saleStartTime of 0 means no sale was recorded, so the check below is skipped
                // and the user goes home.
                val isFreeTrialNotified = userRepository.saleStartTime != 0L
                val isFreeTrialFinished = isFreeTrialNotified &&
                        r.b.a.m_2(userRepository.saleStartTime)
                            .i(15)
                            .f(r.b.a.m_2(System.currentTimeMillis()))

                // Only a recorded sale that has not finished leads to the sale screen; every other
                // case goes home.
                if (!isFreeTrialNotified || isFreeTrialFinished) stateEvents.value =
                    SubscribeEvent.NavigateHome
                else stateEvents.value = SubscribeEvent.NavigateEvent(Screen.SaleSubscribeScreen())
            }
        }
    }

    fun subscribeToSku(sku: String) {
        // Set before the purchase event, so payloads that read selectedSku report this SKU.
        selectedSku = sku
        amplitudeHelper.send("subscribe_button_click") {
            put("from", "1st_paywall")
            put("sku", sku)
            put("from", source)
        }
        stateEvents.value = SubscribeEvent.StartPurchase(sku)
    }
}
