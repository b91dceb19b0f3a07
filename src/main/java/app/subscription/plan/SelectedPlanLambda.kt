package app.subscription.plan

import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.PlanViewModel

internal class SelectedPlanLambda(private val viewModel: PlanViewModel) : () -> Unit {

    override fun invoke() {
        with(viewModel) {
            // The checked plan is found by its flag. Details are the first entry whose a() equals
            // its price, and with no checked plan that comparison is against null.
            val selectedPlan = state.subscriptionPlans.find { it.isChecked }
            val details = state.skuDetails.find { it.a() == selectedPlan?.price }
            billingClient.launchPurchase(dialogManager.currentActivity(), details)
        }
    }
}
