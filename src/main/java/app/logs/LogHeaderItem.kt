/*
 * Represents a header row in the log list that shows one calendar date. Equality and hash depend
 * only on the date, so the adapter treats two headers for the same day as the same item. The
 * header's view holder is created with FlexibleAdapter's sticky-header flag enabled.
 */
package app.logs

import android.view.View
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.ItemLogHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class LogHeaderItem(val date: LocalDate) :
    AbstractHeaderItem<LogHeaderItem.LogHeaderViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_log_header

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>?
    ): LogHeaderViewHolder {
        return LogHeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: LogHeaderViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Formats as the abbreviated weekday name in the device locale, followed by
        // day.month.four-digit year. A new formatter is built on every bind.
        holder.binding.itemLogHeaderText.text =
            DateTimeFormatter.ofPattern("EEE, dd.MM.yyyy", Locale.getDefault()).format(date)
    }

    /**
     * Two headers are equal when their dates match, whichever instance they are.
     */
    override fun equals(other: Any?): Boolean {
        return other is LogHeaderItem && date == other.date
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }

    class LogHeaderViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>?
    ) :
        FlexibleViewHolder(view, adapter, true) {
        val binding: ItemLogHeaderBinding = ItemLogHeaderBinding.bind(view)
    }
}
