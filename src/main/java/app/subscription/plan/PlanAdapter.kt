/*
 * Lists subscription plans in a RecyclerView, reporting a plan through onItemSelected when its row
 * or its radio button is used. Each bind sets the row's background, the radio state and the
 * optional savings and period texts from the plan.
 */
package app.subscription.plan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.subscription.SubscriptionPlan
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.ItemSubscriptionPlanBinding

class PlanAdapter(
    private val onItemSelected: (SubscriptionPlan) -> Unit
) : ListAdapter<SubscriptionPlan, PlanAdapter.PlanViewHolder>(PlanDiffCallback()) {

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.root.setOnClickListener { onItemSelected(item) }

        // Both branches assign a drawable, so a recycled row never keeps the background of the
        // plan it showed before.
        holder.binding.root.background = if (item.isChecked) {
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.background_rounded_plan_selected)
        } else {
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.background_rounded_plan)
        }

        with(holder.binding) {
            title.text = item.title
            price.text = item.price
            timePeriod.text = item.period

            // The old listener is cleared before isChecked is set, so setting the state during
            // bind does not report a selection the user never made.
            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = item.isChecked
            radioButton.setOnCheckedChangeListener(PlanItemCheckedListener(onItemSelected, item))

            savingsText.text = item.savings
            // When savings is null the text view is hidden, and the period view below is hidden
            // the same way.
            savingsText.visibility = if (item.savings != null) View.VISIBLE else View.GONE

            timePeriod.visibility = if (item.period == null) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        return PlanViewHolder(ItemSubscriptionPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class PlanViewHolder(val binding: ItemSubscriptionPlanBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_ID = 0
        }
    }
}
