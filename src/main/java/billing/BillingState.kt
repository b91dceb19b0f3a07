/*
 * Holds the queried subscription and product details, plus an optional entitled purchase.
 */
package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

data class BillingState(
    val allSubscriptionDetails: List<SkuDetails>,
    val allProductDetails: List<SkuDetails>,
    val entitledPurchase: Purchase?,
    val entitledPurchaseDetails: SkuDetails?
)
