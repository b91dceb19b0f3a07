/*
 * Shows subscription plans in a list, lets the user check one, and wires the subscribe, offer and
 * terms buttons. The view model's state is the single source of truth: a tap rebuilds the plan
 * list into a new state, and a collector started in onStart pushes every emitted list into the
 * adapter and the visibility flags. The RecyclerView and button listeners are set once in
 * onViewCreated, while the collector lives only between onStart and onStop.
 */
package com.bravenex.wapploxx.cyvazo.screen.subscription.plan

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.subscription.plan.PlanAdapter
import app.subscription.plan.PlanClickListener
import app.subscription.plan.SubscriptionPlanFragmentBase
import app.support.SpacingItemDecoration
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentPlanBinding
import app.subscription.SubscriptionPlan
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SubscriptionPlanFragment : SubscriptionPlanFragmentBase(R.layout.fragment_plan) {
    /* Views and Bindings */

    private val binding by viewBinding(FragmentPlanBinding::bind)

    val viewModel: PlanViewModel by viewModels()

    /**
     * Clicks from the adapter come back through onItemSelected, which writes new state instead of
     * touching the views directly.
     */
    private val adapter: PlanAdapter = PlanAdapter(::onItemSelected)

    // Marks the plan with the same price as the selected one as checked, all others as unchecked
    private fun onItemSelected(item: SubscriptionPlan) {
        // Copies every plan into a new object, so the adapter receives a fresh list, and carries
        // skuDetails over unchanged.
        viewModel.state.value.let { currentState ->
            val updatedItems = currentState.subscriptionPlans.map { plan ->
                SubscriptionPlan(
                    title = plan.title,
                    period = plan.period,
                    savings = plan.savings,
                    price = plan.price,
                    isChecked = item.price == plan.price
                )
            }
            viewModel.setState(PlanViewModel.State(currentState.skuDetails, updatedItems))
        }
    }

    override fun onStart() {
        super.onStart()
        ioScope.launch {
            viewModel.state.map { it.subscriptionPlans }.collect { items ->
                with(binding) {
                    // Only one of the list and the empty placeholder is visible: both flags follow
                    // whether the list is empty.
                    subscriptionList.isVisible = items.isNotEmpty()
                    subscriptionEmpty.isGone = items.isNotEmpty()
                }
                adapter.submitList(items)

                // Enables the subscribe button once any plan is checked; nothing here disables it
                // again.
                val isSelected = items.any { it.isChecked }
                if (isSelected) {
                    with(binding) {
                        subscribeButton.isEnabled = true
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels the collection launched in onStart so it stops updating the binding while the
        // fragment is stopped; the scope's own job stays alive for the next onStart.
        ioScope.coroutineContext.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The toolbar's end icon acts as a back press on the host activity.
            toolbar.onEndIconListener = {
                activity?.onBackPressed()
            }

            subscriptionList.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = this@SubscriptionPlanFragment.adapter
                // With no item animator, no change animations run when a selection resubmits the
                // list.
                itemAnimator = null

                // Spaces items by 5 dp, converted to pixels.
                addItemDecoration(SpacingItemDecoration(App.dpToPx(5).toInt(), 0))
            }

            // The three buttons share PlanClickListener with this fragment and differ only by the
            // indices 0, 1 and 2.
            subscribeButton.setOnClickListener(PlanClickListener(this@SubscriptionPlanFragment, 0))

            offerButton.setOnClickListener(PlanClickListener(this@SubscriptionPlanFragment, 1))

            termsOfUseButton.setOnClickListener(PlanClickListener(this@SubscriptionPlanFragment, 2))
        }
    }
}
