// Stand-in for billing-ktx (com.android.billingclient:billing-ktx, not served here): the one suspend
// extension the app calls, handing on to the client's listener form.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCoroutine { continuation ->
        acknowledgePurchase(params) { result -> continuation.resume(result) }
    }
