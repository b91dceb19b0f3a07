/*
 * Callback that refreshes purchase state and, outside the subscription screens, opens the login
 * dialog. The billing work runs in a coroutine, so the dialog is shown without waiting for it.
 */
package app.billing

import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel
import kotlinx.coroutines.launch
import app.nav.Destinations

class CheckPurchasesAndFinishAction(
    private val viewModel: MainActivityViewModel,
    private val destinationId: Int?
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // Purchases are checked only when billing is available; otherwise a connection is
            // started instead.
            if (viewModel.billingClient.isBillingAvailable()) {
                viewModel.billingClient.checkUserPurchases()
            } else {
                viewModel.billingClient.startConnection()
            }
        }
        val isSubFlow = destinationId == R.id.subscriptionFragment ||
            destinationId == R.id.subscriptionPlanFragment
        if (!isSubFlow) {
            viewModel.appNavigator.showDialog(Destinations.loginDestination())
        }
    }
}
