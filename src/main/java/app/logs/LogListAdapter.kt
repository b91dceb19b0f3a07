package app.logs

import androidx.recyclerview.widget.RecyclerView

class LogListAdapter<T : re.e_2<*>> : s4.d_2<T>(null, null, false) {

    var loadMoreEnabled: Boolean = true
    var onEndReached: (() -> Unit)? = null

    // Binding the last position signals that the next page should be loaded
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == K()) {
            onEndReached?.invoke()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // When load-more is disabled, binding through this overload never calls onEndReached.
        if (!loadMoreEnabled) {
            return
        }
        // A skeleton placeholder at that position does not request another page.
        if (position == K() && J(position) !is LogsSkeletonItem) {
            onEndReached?.invoke()
        }
    }
}
