/*
 * Builds the plan list for the subscription plan screen by joining the billing client's state with
 * the remote config from the settings. Each time either source emits, product and subscription SKU
 * details are merged, sorted by price, filtered to the enabled SKUs and mapped to SubscriptionPlan
 * rows with localized title, period and savings text. The result replaces the held State.
 * Collection runs in viewModelScope, so it stops when the view model is cleared.
 */
package com.bravenex.wapploxx.cyvazo.screen.subscription.plan

import androidx.lifecycle.viewModelScope
import billing.CyvazoBillingClient
import com.bravenex.wapploxx.cyvazo.R
import com.android.billingclient.api.SkuDetails
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.screen.StateHolder
import cyvazo.settings.CyvazoSettings
import app.subscription.SubscriptionPlan
import app.support.ResourceStringProvider

/**
 * cyvazoSettings is used only to start the flow in init. Until the first combined emission, the
 * state is the empty default State.
 */
class PlanViewModel(
    val dialogManager: DialogManager,
    val billingClient: CyvazoBillingClient,
    val appNavigator: AppNavigator,
    val androidStringManager: ResourceStringProvider,
    cyvazoSettings: CyvazoSettings
) : StateHolder<PlanViewModel.State>(PlanViewModel.State()) {

    init {
        // combine emits nothing until both flows have produced a value, then re-emits on every
        // change of either. When firebaseConfig is null, every `== true` check in the filter fails
        // and the plan list is empty.
        combine(billingClient.stateFlow, cyvazoSettings.getData().map { it.firebaseConfig }) { billingState, firebaseConfig ->
            billingState to firebaseConfig
        }.onEach { (billingState, firebaseConfig) ->
            val skuDetails: List<SkuDetails> = billingState.allProductDetails + billingState.allSubscriptionDetails

            // Only plans enabled in the remote config are offered
            val sortedSkuDetails: List<SkuDetails> = skuDetails.sortedWith(SkuComparator())
                .filter { product ->
                    (product.sku == "wlx_pp_monthly_subscr_1" && firebaseConfig?.monthly == true) ||
                            (product.sku == "wlx_pp_yearly_subscr_1" && firebaseConfig?.annually == true) ||
                            (product.sku == "wlx_pp_livelong_subscr_1" && firebaseConfig?.lifetime == true)
                }

            // After the filter only the three known SKUs remain, so each else branch here always
            // means the lifetime plan. Every rebuild resets isChecked to false.
            val subscriptionPlans: List<SubscriptionPlan> = sortedSkuDetails.map { product ->
                SubscriptionPlan(
                    title = when (product.sku) {
                        "wlx_pp_monthly_subscr_1" -> androidStringManager.getString(R.string.subscription_plan_monthly)
                        "wlx_pp_yearly_subscr_1" -> androidStringManager.getString(R.string.subscription_plan_annually)
                        else -> androidStringManager.getString(R.string.subscription_plan_lifetime)
                    },
                    period = when (product.sku) {
                        "wlx_pp_monthly_subscr_1" -> androidStringManager.getString(R.string.subscription_plan_monthly_value)
                        "wlx_pp_yearly_subscr_1" -> androidStringManager.getString(R.string.subscription_plan_annually_value)
                        else -> null
                    },
                    savings = when (product.sku) {
                        "wlx_pp_monthly_subscr_1" -> null
                        "wlx_pp_yearly_subscr_1" -> androidStringManager.getString(R.string.subscription_plan_annually_savings)
                        else -> androidStringManager.getString(R.string.subscription_plan_lifetime_savings)
                    },
                    price = product.price,
                    isChecked = false
                )
            }
            // skuDetails keeps the full merged list, unsorted and unfiltered, while
            // subscriptionPlans holds only the sorted, enabled plans. Each emission replaces the
            // whole state.
            setState(State(skuDetails = skuDetails, subscriptionPlans = subscriptionPlans))
        }.launchIn(viewModelScope)
    }

    /**
     * compareValues on the price amount in micros (the formatted price string would put
     * "49,99 €" before "9,99 €").
     */
    private class SkuComparator : Comparator<SkuDetails> {
        override fun compare(sku1: SkuDetails, sku2: SkuDetails): Int {
            // Compares the Long micro amounts: a price of 9.99 is 9_990_000 and 49.99 is
            // 49_990_000, so the cheaper SKU sorts first. Equal prices return 0, and since
            // sortedWith is stable, those keep their merged order, products before subscriptions.
            return compareValues(sku1.priceAmountMicros, sku2.priceAmountMicros)
        }
    }

    /**
     * The empty-list defaults double as the initial state passed to StateHolder.
     */
    data class State(
        val skuDetails: List<SkuDetails> = emptyList(),
        val subscriptionPlans: List<SubscriptionPlan> = emptyList()
    )
}
