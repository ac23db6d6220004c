/*
 * Wraps the Play Billing client for a fixed list of subscription products and keeps the app's
 * subscribed flag in step with it. Construction opens the connection. Once setup reports OK, it
 * loads the product details into a map keyed by product id and asks for existing purchases. Both
 * the purchase query and purchase updates feed updateIsSubscribed, which acknowledges
 * unacknowledged purchases, posts the flag and stores it in the user repository as a fallback.
 * launchBillingFlow needs the details map to be filled first; otherwise it queries again and
 * resumes the purchase once the details arrive.
 */
package app.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import analytics.core.Analytics
import app.analytics.factory.AnalyticsHelper
import app.data.UserRepository
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * Serves as its own purchases-updated and purchases-response listener, so results from the
 * purchase flow and from purchase queries both arrive in this class.
 */
class BillingRepository(
    context: Context,
    amplitude: AnalyticsHelper,
    private val analyticsCore: Analytics,
    private val userRepository: UserRepository
) : PurchasesUpdatedListener, PurchasesResponseListener {

    /**
     * Receives a code and an optional cause. The code is -1 with a message for an order whose id
     * fails the prefix check, and 512423 with no cause when product details are missing or their
     * query fails.
     */
    private var purchaseErrorListener: ((Int, Throwable?) -> Unit)? = null
    /**
     * Invoked with the first product id and the purchase, only for an OK update whose first order
     * id passes the prefix check.
     */
    var purchaseSuccessListener: ((String, Purchase) -> Unit)? = null
    /**
     * Registered with this object as its purchases listener. It is initialised before the init
     * block runs, because property initialisers and init blocks execute in declaration order.
     */
    val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    /**
     * Maps product id to details and starts as null. It becomes null again when an OK query
     * returns no details. Values are set with postValue, so readers see them only after the main
     * thread handles the post.
     */
    private val skuDetailsLiveData = MutableLiveData<HashMap<String, SkuDetails>>(null)
    private val purchasesLiveData = MutableLiveData<List<Purchase>>(null)
    private val skuType = BillingClient.SkuType.SUBS
    /**
     * Has no initial value, so isSubscribed() falls back to the cached flag until
     * updateIsSubscribed posts for the first time.
     */
    val isSubscribedLiveData = MutableLiveData<Boolean>()

    init {
        // On disconnect the same listener object is passed to startConnection again, so every
        // successful reconnect reloads product details and purchases.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                val debugMessage = billingResult.debugMessage
                Timber.d("$BILLING_TAG: onBillingSetupFinished: $responseCode $debugMessage")
                // Queries run only after an OK setup; any other code leaves details and purchases
                // unloaded.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.w("$BILLING_TAG:  onBillingServiceDisconnected")
                billingClient.startConnection(this)
            }
        })
    }

    private fun queryPurchases() {
        // Does nothing when the client is not connected; the setup callback calls it again after a
        // connection.
        if (billingClient.isReady) {
            billingClient.queryPurchasesAsync(skuType, this)
        }
    }


    /**
     * The response code is only logged, not checked, so whatever list comes back decides the flag.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        Timber.d("$BILLING_TAG:  onQueryPurchasesResponse responseCode = ${billingResult.responseCode}")
        Timber.d("$BILLING_TAG:  onQueryPurchasesResponse debugMessage = ${billingResult.debugMessage}")
        purchasesLiveData.postValue(purchases)
        Timber.d("$BILLING_TAG:  onQueryPurchasesResponse purchases = $purchases")
        updateIsSubscribed(purchases)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Timber.d("$BILLING_TAG:  onPurchasesUpdated responseCode = ${billingResult.responseCode}")
        Timber.d("$BILLING_TAG:  onPurchasesUpdated debugMessage = ${billingResult.debugMessage}")
        // Any code other than OK, including a cancelled flow, leaves the flag and the purchase
        // list unchanged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (!purchases.isNullOrEmpty()) {
                Timber.w("$BILLING_TAG:  onPurchasesUpdated purchases size ${purchases.size}")
                // Only the first purchase is checked for the order id prefix and reported to
                // analytics and the listeners; the whole list still decides the flag below.
                val purchase = purchases.first()
                // The prefix match ignores case, so an order id such as "gpa.123" passes just as
                // "GPA.123" does.
                if (purchase.orderId.startsWith("GPA.", true)) {
                    analyticsCore.trackSubscriptionBought(
                        purchase.skus.first(),
                        purchase.purchaseToken
                    )
                    purchaseSuccessListener?.invoke(purchase.skus.first(), purchase)
                } else {
                    analyticsCore.apply {
                        sendEvent("fake_purchase") {
                            put("orderId", purchase.orderId)
                            put("purchaseToked", purchase.purchaseToken)
                        }
                    }
                    purchaseErrorListener?.invoke(
                        -1,
                        Throwable("Seems like it is fake purchase")
                    )
                }
            } else {
                Timber.w("$BILLING_TAG:  onPurchasesUpdated purchases is null of empty")
            }
            // Reached for an OK result even when the list is null or empty; in that case
            // updateIsSubscribed posts false.
            purchasesLiveData.postValue(purchases)
            updateIsSubscribed(purchases)
        } else {
            Timber.w("$BILLING_TAG:  onPurchasesUpdated responseCode is not OK")
        }
    }

    fun isSubscribed(): Boolean {
        // Prefers the live value and uses the repository cache only while nothing has been posted
        // yet.
        return isSubscribedLiveData.value ?: userRepository.lastIsSubscribedCache
    }

    fun querySkuDetails(
        retrySubscribeData: RetrySubscribeData? = null,
    ) {
        Timber.d("$BILLING_TAG:  querySkuDetails")
        // Copies the shared companion list at call time, so entries added to knownSkus are
        // included from the next query on.
        val skuList: MutableList<String> = ArrayList()
        skuList.addAll(knownSkus)
        Timber.d("$BILLING_TAG:  querySkuDetailsAsync")
        billingClient.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(skuType)
                .build()
        ) { billingResult, skuDetails ->
            Timber.d("$BILLING_TAG:  onSkuDetailsResponse responseCode = ${billingResult.responseCode}")
            Timber.d("$BILLING_TAG:  onSkuDetailsResponse debugMessage = ${billingResult.debugMessage}")
            Timber.d("$BILLING_TAG:  onSkuDetailsResponse skuDetails = $skuDetails")
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (skuDetails != null && skuDetails.isNotEmpty()) {
                        // Each detail is keyed by its product id, so repeated ids in knownSkus end
                        // up as a single map entry.
                        val skuDetailsHashMap = HashMap<String, SkuDetails>()
                        skuDetails.forEach {
                            skuDetailsHashMap[it.sku] = it
                        }
                        skuDetailsLiveData.postValue(skuDetailsHashMap)
                        // Set only when launchBillingFlow found no details for the product; the
                        // flow is relaunched here with the same activity and product id.
                        if (retrySubscribeData != null) {
                            launchBillingFlow(retrySubscribeData.activity, retrySubscribeData.sku)
                        }
                    } else {
                        Timber.w("$BILLING_TAG:  onSkuDetailsResponse skuDetails is empty or null")
                        skuDetailsLiveData.postValue(null)
                    }
                }
                else -> {
                    // Each failed attempt calls the error listener again before any retry.
                    purchaseErrorListener?.invoke(
                        512423,
                        null
                    )
                    Timber.w("$BILLING_TAG:  onSkuDetailsResponse response code is not OK")
                    // A client that is not connected answers at once; the reconnect queries again.
                    if (billingClient.isReady) querySkuDetails()
                }
            }
        }
    }

    fun setErrorListener(listener: (Int, Throwable?) -> Unit) {
        purchaseErrorListener = listener
    }

    // The names callers use for isSubscribed() and purchaseSuccessListener.
    val isSubscribed: Boolean
        /**
         * JvmName keeps this getter from clashing with the isSubscribed() function, which would
         * otherwise compile to the same JVM name and signature.
         */
        @JvmName("isSubscribedValue") get() = isSubscribed()

    fun isPurchased(): Boolean = isSubscribed()

    fun setOnPurchaseSuccessListener(listener: (String, Purchase) -> Unit) {
        purchaseSuccessListener = listener
    }

    /**
     * Renamed on the JVM because the var purchaseSuccessListener already generates a setter with
     * this name and parameter type.
     */
    @JvmName("setPurchaseSuccessListenerFn")
    fun setPurchaseSuccessListener(listener: (String, Purchase) -> Unit) = setOnPurchaseSuccessListener(listener)

    /** The details of a product once they were queried; AppsFlyerManager reads its price. */
    fun skuDetails(sku: String): SkuDetails? = skuDetailsLiveData.value?.get(sku)

    fun launchBillingFlow(activity: Activity, sku: String) {
        // An existing subscription ends the call quietly, without invoking either listener.
        if (isSubscribed()) {
            return
        }
        val skuDetailsHashMap = skuDetailsLiveData.value
        val skuDetails = skuDetailsHashMap?.get(sku)
        // Details can be missing because the query has not finished or because it returned
        // nothing. Either way an error is reported and a query is started that reopens this flow
        // on success.
        if (skuDetails == null) {
            Timber.w("$BILLING_TAG:  Could not find SkuDetails to make purchase.")
            purchaseErrorListener?.invoke(512423, null)
            querySkuDetails(
                retrySubscribeData = RetrySubscribeData(
                    activity = activity,
                    sku = sku
                )
            )
            return
        }
        val purchaseParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // A client that is not ready is only logged; the launch still goes ahead and its result
        // code shows the failure.
        if (!billingClient.isReady) {
            Timber.w("$BILLING_TAG:  launchBillingFlow: BillingClient is not ready")
        }
        val billingResult: BillingResult = billingClient.launchBillingFlow(activity, purchaseParams)
        Timber.d("$BILLING_TAG:  launchBillingFlow: BillingResponse ${billingResult.responseCode} ${billingResult.debugMessage}")
    }

    /**
     * Scans purchases in order and stops at the first one whose first product id is in knownSkus
     * and whose raw state is not pending. Example: a list whose only purchase is for "weekly_4.99"
     * with raw state 4 falls through and posts false, while the same purchase with any other
     * state, such as 0, posts true. A null or empty list, or no match, posts false.
     */
    private fun updateIsSubscribed(purchases: List<Purchase>?) {
        if (purchases != null) {
            for (purchase in purchases) {
                for (sku: String in knownSkus) {
                    Timber.d("updateIsSubscribed purchase: $purchase")
                    Timber.d("updateIsSubscribed purchase first sku: ${purchase.skus.first()}")
                    Timber.d("updateIsSubscribed purchase skus size: ${purchase.skus.size}")
                    Timber.d("updateIsSubscribed sku: $sku")
                    if (purchase.skus.first() == sku) {
                        // A purchase JSON without purchaseState defaults to PURCHASED, so it
                        // counts as subscribed.
                        val purchaseStateValue =
                            JSONObject(purchase.originalJson).optInt("purchaseState", Purchase.PurchaseState.PURCHASED)
                        // 4 is the raw pending state stored in the purchase JSON
                        val purchaseState: Int = if (purchaseStateValue != 4) {
                            Purchase.PurchaseState.PURCHASED
                        } else {
                            Purchase.PurchaseState.PENDING
                        }
                        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                            // A missing acknowledged field defaults to true, so that purchase
                            // skips acknowledgement.
                            val isAcknowledged = JSONObject(purchase.originalJson).optBoolean("acknowledged", true)
                            if (!isAcknowledged) {
                                val consumeParams =
                                    AcknowledgePurchaseParams
                                        .newBuilder()
                                        .setPurchaseToken(
                                            purchase.purchaseToken
                                                ?: throw IllegalArgumentException("Purchase token must be set")
                                        )
                                        .build()
                                // The acknowledgement runs in the background and is not awaited.
                                // The flag is set to true before its result is known, and the
                                // result is only logged.
                                GlobalScope.launch(Dispatchers.IO) {
                                    val result = billingClient.acknowledgePurchase(consumeParams)
                                    Timber.d("acknowledgePurchase result: $result")
                                }
                            }
                            // The cache matches the posted value and is what isSubscribed() reads
                            // while the LiveData has no value yet.
                            userRepository.lastIsSubscribedCache = true
                            isSubscribedLiveData.postValue(true)
                            // Returning at the first match skips the false writes below.
                            return
                        }
                    }
                }
            }
        }
        userRepository.lastIsSubscribedCache = false
        isSubscribedLiveData.postValue(false)
    }

    companion object {

        private const val BILLING_TAG = "BILLING_TAG"

        /**
         * A shared, mutable product list that decides both which details are queried and which
         * purchases count as subscriptions. Repeated entries are harmless to the matching loop and
         * collapse to one key in the details map.
         */
        val knownSkus: MutableList<String> =
            mutableListOf(
                "monthly_9.99",
                "introductory_0.99_week_9.99_month",
                "weekly_9.99",
                "weekly_4.99",
                "weekly_0.99",
                "yearly_24.99",
                "weekly_1.99",
                "monthly_4.99",
                "yearly_39.99",
                "yearly_49.99_7_day_trial",
                "yearly_9.99_3_day_trial",
                "yearly_49.99_3_day_trial",
                "early_14.99",
                "weekly_6.99_3day_trial",
                "weekly_8.99_3day_trial",
                "weekly_9.99_3day_trial",
                "weekly_7.99_3day_trial",
                "monthly_19.99",
                "weekly_9.99_3day_trial",
                "monthly_19.99",
                "monthly_19.99_7_days_trial",
                "monthly_19.99_3_day_trial",
                "yearly_89.99_7_day_trial",
                "monthly_24.99",
                "yearly_69.99",
                "weakly_6.99_7_day_trial",
                "monthly_9.99"
            )
    }

    /**
     * Carries the activity and product id across the asynchronous details query; the activity
     * reference is held until the query callback runs.
     */
    data class RetrySubscribeData(
        val activity: Activity,
        val sku: String
    )
}
