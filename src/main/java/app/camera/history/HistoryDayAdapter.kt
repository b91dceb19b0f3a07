/*
 * Shows history days as RecyclerView rows, each with a two-digit day and a short month name tinted
 * by the day's color resource. Submitted lists are diffed by date through DayDiffCallback, and
 * stable IDs also come from the date. Tapping a row passes that day and its position to the
 * caller's onDayClick callback.
 */
package app.camera.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.HistoryDay
import java.time.format.DateTimeFormatter
import java.util.Locale

class HistoryDayAdapter(
    private val onDayClick: (HistoryDay, Int) -> Unit
) : ListAdapter<HistoryDay, RecyclerView.ViewHolder>(DayDiffCallback()) {

    init {
        // Stable IDs make RecyclerView use getItemId below to track row identity across list
        // updates.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The ID comes from the date's hash, so a given day keeps the same ID wherever it moves in
        // the list.
        return getItem(position).date.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_day, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dayHolder = holder as DayViewHolder
        val day = getItem(position)
        // A new listener is made on every bind, carrying this row's day and its position at bind
        // time.
        dayHolder.itemView.setOnClickListener(DayClickListener(onDayClick, day, position))
        // The color resource is resolved through the row's context, and the day and month text
        // share it.
        val color = ContextCompat.getColor(dayHolder.itemView.context, day.getColorRes())
        dayHolder.dayText.setTextColor(color)
        dayHolder.monthText.setTextColor(color)
        // The "dd" pattern zero-pads, so the 5th shows as "05", and "MMM" gives the abbreviated
        // month name in the device locale.
        dayHolder.dayText.text = DateTimeFormatter.ofPattern("dd", Locale.getDefault()).format(day.date)
        dayHolder.monthText.text = DateTimeFormatter.ofPattern("MMM", Locale.getDefault()).format(day.date)
    }

    class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once when the holder is created, so binding does not repeat
         * findViewById.
         */
        val dayText: TextView = view.findViewById(R.id.item_history_day)
        val monthText: TextView = view.findViewById(R.id.item_history_month)
    }

    /**
     * Both checks match on date; only areContentsTheSame also requires equal colorRes.
     */
    class DayDiffCallback : DiffUtil.ItemCallback<HistoryDay>() {
        override fun areContentsTheSame(oldItem: HistoryDay, newItem: HistoryDay): Boolean =
            oldItem.date == newItem.date && oldItem.getColorRes() == newItem.getColorRes()
        override fun areItemsTheSame(oldItem: HistoryDay, newItem: HistoryDay): Boolean = oldItem.date == newItem.date
    }
}
