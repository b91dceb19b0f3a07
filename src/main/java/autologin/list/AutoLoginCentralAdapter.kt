/*
 * Shows one row per ControlWithUser with the control entity's name, and puts a check drawable on
 * the row whose userName equals `selected`. Diffing, stable ids and the selection lookup all go by
 * userName. Row clicks go through an ItemClickListener built from this adapter and the row's item.
 */
package autologin.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.fragment.base.ItemClickListener
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.R.id as Ids
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import kotlin.properties.Delegates

class AutoLoginCentralAdapter(
    val onClick: (ControlWithUser) -> Unit,
) : ListAdapter<ControlWithUser, AutoLoginCentralAdapter.ItemViewHolder>(
    ItemDiffCallback
) {

    /**
     * Setting a new value rebinds only two rows, the old and the new selection. Passing true as
     * the payload lets the default item animator update the same holder in place instead of
     * crossfading it.
     */
    var selected: String? by Delegates.observable<String?>(null) { _, old, new ->
        val idx1 = currentList.indexOfFirst { it.userName == old }
        // The index is -1 when the old value was null or is no longer in the list, so no row is
        // notified.
        if (idx1 != -1) notifyItemChanged(idx1, true)
        val idx2 = currentList.indexOfFirst { it.userName == new }
        if (idx2 != -1) notifyItemChanged(idx2, true)
    }

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Stable ids come from the userName hash, so two different names with the same hash would
        // get the same id.
        return getItem(position).userName.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.titleView.text = "${item.controlEntity.name}"
        holder.itemView.setOnClickListener(ItemClickListener(this, item))
        // The drawable is set or cleared on every bind because recycled holders keep the previous
        // row's icon.
        if (selected == item.userName) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_row, 0)
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_autologin_central, parent, false
        )
        return ItemViewHolder(view)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(Ids.item_autologin_central_name)
    }

    object ItemDiffCallback : DiffUtil.ItemCallback<ControlWithUser>() {
        override fun areItemsTheSame(
            oldItem: ControlWithUser,
            newItem: ControlWithUser
        ): Boolean {
            // Rows are the same item when their userName matches. Any other field change then
            // counts as changed content through equals.
            return oldItem.userName == newItem.userName
        }

        override fun areContentsTheSame(
            oldItem: ControlWithUser,
            newItem: ControlWithUser
        ): Boolean {
            return oldItem == newItem
        }
    }

}
