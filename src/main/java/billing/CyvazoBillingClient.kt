/*
 * Wraps the Play Billing client to find which of three known products the user owns and to publish
 * the outcome. The connection starts in the constructor. Once setup succeeds, RestorePurchasesJob
 * reads purchases and product details through this class's suspend methods. Results of purchase
 * flows come back through the listener and go into checkUserPurchases. Both paths grant
 * entitlement through acknowledgePurchase or handlePurchaseEntitlement, which write the shared
 * state flow and set the settings flag. Outcomes are sent as BillingStatus values on
 * purchaseEvents, while stateFlow holds the cached product details and the entitled purchase.
 */
package billing

import android.app.Activity
import android.content.Context
import app.nav.AppCoroutineScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.queryPurchasesAsync
import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog

class CyvazoBillingClient(
    context: Context,
    private val settingsStore: CyvazoSettings
) {

    /**
     * Replays the latest status to new collectors. With DROP_OLDEST, tryEmit never fails or
     * suspends, so the billing callbacks can emit without blocking, and a newer status replaces
     * older ones that nobody has collected yet.
     */
    val purchaseEvents = MutableSharedFlow<BillingStatus>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Alias of the same flow instance, so both names see identical emissions.
     */
    val events = purchaseEvents

    /**
     * Starts with empty product caches and null entitlement fields. The get*Products methods fill
     * the caches, and handlePurchaseEntitlement sets the entitlement.
     */
    private val state = MutableStateFlow(BillingState(emptyList(), emptyList(), null, null))
    val stateFlow: StateFlow<BillingState> = state
    // Delay used when reconnecting to the billing service
    var retryDelayMs: Long = 1000L

    /**
     * The listener receives results of flows started by launchBillingFlow. The purchases list
     * passed to it is ignored.
     */
    internal val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(PurchasesUpdatedListener { billingResult, _ ->
            AppLog.d("PurchasesUpdatedListener billingResult ${billingResult.responseCode}")
            // The purchase flow's result is classified by the one purchase query below.
            when (billingResult.responseCode) {
                // Already-owned is handled like success, because in both cases the owned item must
                // be looked up and granted. Any other code, such as a user cancel, is emitted as
                // an Error carrying that code.
                BillingClient.BillingResponseCode.OK,
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> AppCoroutineScope.launch { checkUserPurchases() }
                else -> purchaseEvents.tryEmit(BillingStatus.Error(billingResult.responseCode))
            }
        })
        .enablePendingPurchases()
        .build()

    /**
     * Runs after the property initializers above it, so billingClient exists when startConnection
     * reads it. Moving this block above that property would make it read an uninitialized field.
     */
    init {
        startConnection()
    }

    /**
     * Checks only whether subscriptions are supported. Callers therefore treat a device without
     * subscription support as having no billing at all, including the lifetime in-app item.
     */
    fun isBillingAvailable(): Boolean {
        val responseCode: BillingResult =
            billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        return responseCode.responseCode == 0
    }

    suspend fun checkUserPurchases() {
        if (!isBillingAvailable()) {
            purchaseEvents.tryEmit(BillingStatus.Pending)
            return
        }
        // Product details are loaded first so that the caches handlePurchaseEntitlement searches
        // are filled before any grant is made.
        val productDetailsResult: List<SkuDetails> = getSubscriptionProducts()
        val consumableProductsResult: List<SkuDetails> = getInAppProducts()
        val subsPurchasesResult: PurchasesResult = getUserPurchases(BillingClient.SkuType.SUBS)
        // A subscription query that fails with this code ends the check as Empty, without looking
        // at in-app purchases.
        if (subsPurchasesResult.billingResult.responseCode == 3) {
            purchaseEvents.tryEmit(BillingStatus.Empty)
            return
        }
        val subPurchases: List<Purchase> = subsPurchasesResult.purchasesList.filter {
            it.skus.contains(PRODUCT_MONTHLY_SUBSCRIPTION) || it.skus.contains(PRODUCT_YEARLY_SUBSCRIPTION)
        }
        val monthOrYearPurchase: Purchase? = subPurchases.firstOrNull { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        val monthOrYearPendingPurchase: Purchase? = subPurchases.firstOrNull { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PENDING
        }

        val inappPurchasesResult: PurchasesResult = getUserPurchases(BillingClient.SkuType.INAPP)
        val inAppPurchases: List<Purchase> = inappPurchasesResult.purchasesList.filter {
            it.skus.contains(PRODUCT_LIFETIME_SUBSCRIPTION)
        }
        val lifeTimeInAppPurchase: Purchase? = inAppPurchases.firstOrNull { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        val lifeTimeInAppPendingPurchase: Purchase? = inAppPurchases.firstOrNull { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PENDING
        }
        when {
            // Branch order sets the priority: a purchased subscription comes before a pending one,
            // and both come before the lifetime item. For example, with a pending yearly
            // subscription and an owned lifetime item, the second branch wins and emits Ready
            // without granting the lifetime item. An unacknowledged purchase is acknowledged first
            // and is granted only in that callback.
            monthOrYearPurchase != null -> {
                if (monthOrYearPurchase.isAcknowledged) {
                    handlePurchaseEntitlement(monthOrYearPurchase)
                } else {
                    acknowledgePurchase(monthOrYearPurchase)
                }
            }
            monthOrYearPendingPurchase != null -> notifyNoPurchase()
            lifeTimeInAppPurchase != null -> {
                if (lifeTimeInAppPurchase.isAcknowledged) {
                    handlePurchaseEntitlement(lifeTimeInAppPurchase)
                } else {
                    acknowledgePurchase(lifeTimeInAppPurchase)
                }
            }
            lifeTimeInAppPendingPurchase != null -> notifyNoPurchase()
            else -> purchaseEvents.tryEmit(BillingStatus.Idle)
        }
    }

    /**
     * Returns the cached lifetime details when there are any. An empty result is stored too, but
     * because it is empty the next call queries again. A null details list from the query becomes
     * an empty list.
     */
    suspend fun getInAppProducts(): List<SkuDetails> {
        val cachedProducts = state.value.allProductDetails
        if (cachedProducts.isNotEmpty()) {
            return cachedProducts
        }
        val result = withContext(Dispatchers.IO) {
            querySkuDetails(BillingClient.SkuType.INAPP)
        }
        // Matching is by substring, so any SKU whose id includes the lifetime id passes.
        val filteredProducts = result.skuDetailsList?.filter {
            it.sku.contains(PRODUCT_LIFETIME_SUBSCRIPTION)
        } ?: emptyList()
        state.value = state.value.copy(allProductDetails = filteredProducts)

        return filteredProducts
    }

    /**
     * Follows the same caching rule as getInAppProducts, applied to the monthly and yearly
     * subscription details.
     */
    suspend fun getSubscriptionProducts(): List<SkuDetails> {
        val cachedSubscriptions = state.value.allSubscriptionDetails
        if (cachedSubscriptions.isNotEmpty()) {
            return cachedSubscriptions
        }
        val result = withContext(Dispatchers.IO) {
            querySkuDetails(BillingClient.SkuType.SUBS)
        }
        val filteredSubscriptions = result.skuDetailsList?.filter {
            it.sku.contains(PRODUCT_MONTHLY_SUBSCRIPTION) || it.sku.contains(PRODUCT_YEARLY_SUBSCRIPTION)
        } ?: emptyList()
        state.value = state.value.copy(allSubscriptionDetails = filteredSubscriptions)

        return filteredSubscriptions
    }

    /**
     * Runs the suspending purchase query on the IO dispatcher and returns the raw result,
     * including its response code.
     */
    suspend fun getUserPurchases(skuType: String): PurchasesResult {
        return withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(skuType)
        }
    }

    /**
     * Called when a matching purchase is still pending. It reports Ready and grants nothing.
     */
    fun notifyNoPurchase() {
        purchaseEvents.tryEmit(BillingStatus.Ready)
    }

    /**
     * The work runs in a launched coroutine, so this method returns before the settings are
     * written or the state changes, and callers cannot wait for the grant.
     */
    fun handlePurchaseEntitlement(t: Purchase?) {
        AppCoroutineScope.launch {
            // Sets isEverSubscribed in the stored settings before the Stopped status is sent.
            settingsStore.edit(AppSettingsEditor)

            purchaseEvents.tryEmit(BillingStatus.Stopped)

            // Searches in-app details before subscription details and keeps the first one whose
            // SKU appears in the purchase. With empty caches or a null purchase, the details stay
            // null.
            val mutableList: MutableList<SkuDetails?> = mutableListOf()

            state.value.allProductDetails.forEach {
                mutableList.add(it)
            }

            state.value.allSubscriptionDetails.forEach {
                mutableList.add(it)
            }

            val productDetails: SkuDetails? = mutableList.firstOrNull { details: SkuDetails? ->
                t?.skus?.any { it == details?.sku } == true
            }

            state.value = state.value.copy(entitledPurchase = t, entitledPurchaseDetails = productDetails)
        }
    }

    /**
     * Grants entitlement only from the callback, and only when the library returns OK. On any
     * other code nothing is emitted, and the purchase stays unacknowledged until a later check
     * handles it.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        val token = purchase.purchaseToken
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().apply {
            setPurchaseToken(token)
        }.build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                handlePurchaseEntitlement(purchase)
            }
        }
    }

    /**
     * Returns -1 when the client is not connected; otherwise returns the library's response code
     * for the launch. The purchase outcome arrives later through the listener set on
     * billingClient.
     */
    fun launchBillingFlow(activity: Activity, product: SkuDetails): Int {
        if (!billingClient.isReady) {
            return -1
        }
        val purchaseFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(product)
            .build()

        val launchBillingFlowResult: BillingResult = billingClient.launchBillingFlow(activity, purchaseFlowParams)
        return launchBillingFlowResult.responseCode
    }

    /**
     * Returns at once if already connected; in that case activity and product are dropped and no
     * flow is launched. After a successful setup, both are passed to RestorePurchasesJob, which
     * may launch the flow when the restore finds nothing owned or pending.
     */
    fun startConnection(activity: Activity? = null, product: SkuDetails? = null) {
        if (billingClient.isReady) {
            return
        }
        val onBillingServiceConnected = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                AppLog.d("CyvazoBillingClient onBillingSetupFinished billingResult ${billingResult.responseCode}")
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Without subscription support, the restore job is skipped and Pending is
                        // emitted.
                        if (!isBillingAvailable()) {
                            purchaseEvents.tryEmit(BillingStatus.Pending)
                        } else {
                            AppCoroutineScope.launch {
                                RestorePurchasesJob(this@CyvazoBillingClient, activity, product).run()
                            }
                        }
                    }
                    // Billing unavailable emits Empty and does not reconnect. Any other setup
                    // failure, and any disconnect, launches reconnectExponentially.
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        purchaseEvents.tryEmit(BillingStatus.Empty)
                    }
                    else -> {
                        AppCoroutineScope.launch { reconnectExponentially() }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                AppLog.d("CyvazoBillingClient onBillingServiceDisconnected")
                AppCoroutineScope.launch { reconnectExponentially() }
            }
        }

        billingClient.startConnection(onBillingServiceConnected)
    }

    /**
     * Purchase filters match these ids as exact SKU list entries, while the get*Products filters
     * match them by substring.
     */
    companion object {
        const val PRODUCT_MONTHLY_SUBSCRIPTION = "wlx_pp_monthly_subscr_1"
        const val PRODUCT_YEARLY_SUBSCRIPTION = "wlx_pp_yearly_subscr_1"
        const val PRODUCT_LIFETIME_SUBSCRIPTION = "wlx_pp_livelong_subscr_1"
    }
}
