/*
 * Extends FlexibleAdapter so that binding the last row calls onEndReached, letting the owner load
 * the next page. The callback can fire again each time the last row is rebound.
 */
package app.logs

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class LogListAdapter<T : IFlexible<*>> : FlexibleAdapter<T>(null, null, false) {

    var loadMoreEnabled: Boolean = true
    var onEndReached: (() -> Unit)? = null

    // Binding the last position signals that the next page should be loaded
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == itemCount - 1) {
            onEndReached?.invoke()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (!loadMoreEnabled) {
            return
        }
        // A skeleton placeholder in the last row does not trigger another load, and
        // loadMoreEnabled is checked only in this payload overload.
        if (position == itemCount - 1 && getItem(position) !is LogsSkeletonItem) {
            onEndReached?.invoke()
        }
    }
}
