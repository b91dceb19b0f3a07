package app.subscription.plan

import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.PlanViewModel

internal class SelectedPlanLambda(private val viewModel: PlanViewModel) : () -> Unit {

    override fun invoke() {
        with(viewModel) {
            // The checked plan is found by its flag. Details are the first entry whose price equals
            // its price, and with no checked plan that comparison is against null.
            val selectedPlan = state.value.subscriptionPlans.find { it.isChecked }
            val details = state.value.skuDetails.find { it.price == selectedPlan?.price }
            billingClient.startConnection(dialogManager.activity, details)
        }
    }
}
