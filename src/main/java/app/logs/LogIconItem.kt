/*
 * Represents a single static row that only inflates an icon layout and carries no data. Every
 * instance is equal to every other and hashes by class. The adapter therefore sees any LogIconItem
 * as the same item.
 */
package app.logs

import android.view.View
import com.bravenex.wapploxx.cyvazo.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class LogIconItem : AbstractFlexibleItem<LogIconItem.LogIconViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_log_abus_icon

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>?
    ): LogIconViewHolder {
        return LogIconViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: LogIconViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The icon row is static, nothing to bind
    }

    /**
     * With no state to compare, any two LogIconItem instances are considered equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is LogIconItem
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    /**
     * Unlike the header holder, this holder is created without the sticky-header flag.
     */
    class LogIconViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>?
    ) : FlexibleViewHolder(view, adapter, false)
}
