/*
 * Restores purchases after the billing connection is set up. It reads subscription and lifetime
 * purchases, plus product details, through CyvazoBillingClient and chooses one outcome. It follows
 * the same priority as checkUserPurchases. When nothing is owned or pending, it also tells an
 * empty catalog apart from a normal idle state, and it can start a purchase flow.
 */
package billing

import android.app.Activity
import billing.CyvazoBillingClient.Companion.PRODUCT_LIFETIME_SUBSCRIPTION
import billing.CyvazoBillingClient.Companion.PRODUCT_MONTHLY_SUBSCRIPTION
import billing.CyvazoBillingClient.Companion.PRODUCT_YEARLY_SUBSCRIPTION
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * activity and details are both optional, and a purchase flow is launched only when both are
 * given.
 */
class RestorePurchasesJob(
    private val client: CyvazoBillingClient,
    private val activity: Activity?,
    private val details: SkuDetails?
) {
    suspend fun run() {
        val subPurchases = client.getUserPurchases(BillingClient.SkuType.SUBS)
            .purchasesList.filter {
                it.skus.contains(PRODUCT_MONTHLY_SUBSCRIPTION) ||
                        it.skus.contains(PRODUCT_YEARLY_SUBSCRIPTION)
            }
        val monthOrYearPurchase = subPurchases.firstOrNull {
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        val monthOrYearPendingPurchase = subPurchases.firstOrNull {
            it.purchaseState == Purchase.PurchaseState.PENDING
        }

        val inAppPurchases = client.getUserPurchases(BillingClient.SkuType.INAPP)
            .purchasesList.filter {
                it.skus.contains(PRODUCT_LIFETIME_SUBSCRIPTION)
            }
        val lifeTimeInAppPurchase = inAppPurchases.firstOrNull {
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        val lifeTimeInAppPendingPurchase = inAppPurchases.firstOrNull {
            it.purchaseState == Purchase.PurchaseState.PENDING
        }

        // Products are fetched after purchases but before any grant, so handlePurchaseEntitlement
        // can match the owned item to the cached details.
        val subProducts = client.getSubscriptionProducts()
        val iAppProducts = client.getInAppProducts()
        // Subscriptions take priority over the lifetime item, and purchased takes priority over
        // pending, as in checkUserPurchases.
        when {
            monthOrYearPurchase != null -> {
                if (monthOrYearPurchase.isAcknowledged) {
                    client.handlePurchaseEntitlement(monthOrYearPurchase)
                } else {
                    client.acknowledgePurchase(monthOrYearPurchase)
                }
            }
            monthOrYearPendingPurchase != null -> client.notifyNoPurchase()
            lifeTimeInAppPurchase != null -> {
                if (lifeTimeInAppPurchase.isAcknowledged) {
                    client.handlePurchaseEntitlement(lifeTimeInAppPurchase)
                } else {
                    client.acknowledgePurchase(lifeTimeInAppPurchase)
                }
            }
            lifeTimeInAppPendingPurchase != null -> client.notifyNoPurchase()
            else -> if (subProducts.isEmpty() && iAppProducts.isEmpty()) {
                // Neither catalog returned any product, so an Error with a fixed code is emitted
                // instead of Idle, and no flow starts.
                client.purchaseEvents.tryEmit(BillingStatus.Error(4))
            } else {
                client.purchaseEvents.tryEmit(BillingStatus.Idle)
                // Idle is emitted before the flow is launched. The flow's result then comes back
                // through the client's purchase listener.
                if (activity != null && details != null) client.launchBillingFlow(activity, details)
            }
        }
    }
}
