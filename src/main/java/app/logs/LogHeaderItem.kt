package app.logs

import android.view.View
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.ItemLogHeaderBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class LogHeaderItem(val date: LocalDate) :
    re.b_2<LogHeaderItem.LogHeaderViewHolder>() {

    override fun b(): Int = R.layout.item_log_header

    override fun i(
        view: View,
        adapter: oe.e_2<re.e_2<*>>?
    ): LogHeaderViewHolder {
        return LogHeaderViewHolder(view, adapter)
    }

    override fun l(
        adapter: oe.e_2<re.e_2<*>>?,
        holder: LogHeaderViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Shows the abbreviated weekday and day.month.year, with names localized to the device
        // locale.
        holder.binding.itemLogHeaderText.text =
            DateTimeFormatter.ofPattern("EEE, dd.MM.yyyy", Locale.getDefault()).format(date)
    }

    /**
     * Headers are equal when their dates match, so list diffing keeps one stable header per day.
     */
    override fun equals(other: Any?): Boolean {
        return other is LogHeaderItem && date == other.date
    }

    /**
     * Hashing only the date keeps this consistent with equals.
     */
    override fun hashCode(): Int {
        return date.hashCode()
    }

    class LogHeaderViewHolder(
        view: View,
        adapter: oe.e_2<*>?
    ) :
        te.b_2(view, adapter, true) {
        val binding: ItemLogHeaderBinding = ItemLogHeaderBinding.bind(view)
    }
}
