package billing

import android.app.Activity
import com.android.billingclient.api.SkuDetails

class RestorePurchasesJob(
    private val client: CyvazoBillingClient,
    private val activity: Activity?,
    private val details: SkuDetails?
) {
    // The purchase classification lives in CyvazoBillingClient.checkUserPurchases (written once).
    suspend fun run() = client.checkUserPurchases(activity, details)
}
