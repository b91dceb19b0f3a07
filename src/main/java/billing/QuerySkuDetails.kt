package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Query Google Play Billing for the details (price, etc) of each sku.
 *
 * Subscriptions query the monthly and yearly skus, any other [skuType]
 * queries the lifelong sku.
 */
internal suspend fun CyvazoBillingClient.querySkuDetails(skuType: String): SkuDetailsResult =
    withContext(Dispatchers.IO) {
        // The query runs on Dispatchers.IO, so callers may suspend here from the main thread.
        val skuList: MutableList<String> = mutableListOf()
        // The same skuType picks the sku list and is sent as the query type, so the two always
        // match.
        if(skuType == BillingClient.SkuType.SUBS){
            skuList.add("wlx_pp_monthly_subscr_1")
            skuList.add("wlx_pp_yearly_subscr_1")
        }else {
            // Any type other than SUBS, including in-app, queries only this one sku.
            skuList.add("wlx_pp_livelong_subscr_1")
        }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList).setType(skuType).build()
        Timber.d("Starting querySkuDetails to retrieve product list")
        billingClient.querySkuDetails(params)
    }
