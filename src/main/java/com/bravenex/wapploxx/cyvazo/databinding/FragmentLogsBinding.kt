/*
 * Binds the logs screen under a CoordinatorLayout root: an error text, an export button and its
 * holder, a filter button, a header, a list and a swipe-refresh layout. bind resolves the seven
 * views through a local find that throws naming the first absent id.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** The views of layout fragment_logs (the event log tab). */
class FragmentLogsBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val logsError: MaterialTextView,
    @JvmField val logsExportButton: MaterialButton,
    @JvmField val logsExportHolder: FrameLayout,
    @JvmField val logsFilter: MaterialButton,
    @JvmField val logsHeader: LinearLayout,
    @JvmField val logsList: RecyclerView,
    @JvmField val logsRefresh: SwipeRefreshLayout
) : ViewBinding {
    /**
     * Typed as CoordinatorLayout, so callers need no cast.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentLogsBinding {
            // T is taken from each constructor parameter, so one helper covers all seven view
            // types.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Lookups run in argument order after the root cast. Example: with logs_filter and
            // logs_list both absent, the message names logs_filter.
            return FragmentLogsBinding(
                rootView as CoordinatorLayout,
                find(R.id.logs_error),
                find(R.id.logs_export_button),
                find(R.id.logs_export_holder),
                find(R.id.logs_filter),
                find(R.id.logs_header),
                find(R.id.logs_list),
                find(R.id.logs_refresh)
            )
        }
    }
}
