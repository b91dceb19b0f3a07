package app.subscription.plan

import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.PlanViewModel
import app.subscription.SubscriptionPlan
import kotlinx.coroutines.flow.FlowCollector

internal class PlanListMapper<T>(
    private val upstream: FlowCollector<List<SubscriptionPlan>>
) : FlowCollector<T> {

    /**
     * Every value is cast to State, so any other type throws ClassCastException. Only the plan
     * list is passed downstream.
     */
    override suspend fun emit(value: T) {
        upstream.emit((value as PlanViewModel.State).subscriptionPlans)
    }
}
