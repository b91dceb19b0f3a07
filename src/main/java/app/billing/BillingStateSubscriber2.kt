package app.billing

import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel
import kotlinx.coroutines.flow.collectLatest

// Once billing is ready, handles each update of the billing client; a newer update cancels the handling of the previous one
suspend fun BillingStateSubscriber2 (viewModel: MainActivityViewModel): Unit = viewModel . homeScreenReady . collect { isReady -> if ( isReady == true ){ viewModel.billingClient.purchaseEvents.collectLatest { update -> BillingStateSubscriber.onBillingState(viewModel, update) } } }
