/*
 * Forwards a billing status to the main view model, but first reads the latest stored settings so
 * that the status becomes Stopped whenever the paywall flag is off.
 */
package app.billing

import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel
import kotlinx.coroutines.flow.first
import billing.BillingStatus

object BillingStateSubscriber
{
    suspend fun onBillingState(
        viewModel: MainActivityViewModel,
        billingState: BillingStatus
    ) {
        val config = viewModel.cyvazoSettings.getData().first()
        // Without an active paywall the billing state is treated as stopped.
        if (!config.isPaywallActive) {
            viewModel.handleBillingState(BillingStatus.Stopped)
        } else {
            viewModel.handleBillingState(billingState)
        }
    }
}
