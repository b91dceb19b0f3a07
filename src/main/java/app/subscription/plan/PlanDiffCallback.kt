/*
 * Tells DiffUtil that two plans are the same item only if they are fully equal, and that their
 * contents match when their titles match.
 */
package app.subscription.plan

import androidx.recyclerview.widget.DiffUtil
import app.subscription.SubscriptionPlan

class PlanDiffCallback : DiffUtil.ItemCallback<SubscriptionPlan>() {
    override fun areItemsTheSame(oldItem: SubscriptionPlan, newItem: SubscriptionPlan): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: SubscriptionPlan, newItem: SubscriptionPlan) = oldItem.title == newItem.title
}
