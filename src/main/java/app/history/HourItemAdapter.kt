/*
 * Shows a list of hours in which the selected hour is highlighted, and reports taps to the
 * supplied callback. ListAdapter diffs each new list with HourDiffCallback. Stable ids come from
 * the hour number, and rows are matched by hour.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.HourItem

class HourItemAdapter(private val onHourClick: (HourItem) -> Unit) :
    ListAdapter<HourItem, HourItemAdapter.HourViewHolder>(HourDiffCallback) {

    var selectedPosition: Int = RecyclerView.NO_POSITION

    init {
        setHasStableIds(true)
    }

    /**
     * The id is the hour itself, so hour 7 gives id 7. Ids stay unique only while each hour
     * appears once in the list.
     */
    override fun getItemId(position: Int): Long = getItem(position).hour.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_camera_image_history_hour, parent, false)
        return HourViewHolder(v)
    }

    override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
        val hourItem = getItem(position)
        holder.itemText.apply {
            // Pads to two digits, so 7 shows as "07" and 14 stays "14".
            text = hourItem.hour.toString().padStart(2, '0')
            // A resource of 0 clears the background. This is needed because a recycled view may
            // still carry the tinted circle from a selected row.
            setBackgroundResource(if (hourItem.selected) R.drawable.background_circle_tinted else 0)
            val color = if (hourItem.selected) R.color.abus_white else R.color.abus_deep_gray
            setTextColor(ContextCompat.getColor(holder.itemView.context, color))
        }
        // The listener is replaced on every bind and captures the item bound at that time.
        holder.itemView.setOnClickListener { onHourClick(hourItem) }
    }

    class HourViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemText: TextView = itemView.findViewById(R.id.item_camera_image_history_hour_text)
        companion object {
            const val VIEW_TYPE_HOUR = 0
        }
    }

    object HourDiffCallback : DiffUtil.ItemCallback<HourItem>() {
        override fun areItemsTheSame(oldItem: HourItem, newItem: HourItem): Boolean {
            // Rows count as the same item when their hours match. Content is compared with
            // HourItem's equals, so a change in selection leads to a rebind.
            return oldItem.hour == newItem.hour
        }
        override fun areContentsTheSame(oldItem: HourItem, newItem: HourItem): Boolean = oldItem == newItem
    }
}
