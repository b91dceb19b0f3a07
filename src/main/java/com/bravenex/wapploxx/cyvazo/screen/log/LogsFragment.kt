package com.bravenex.wapploxx.cyvazo.screen.log

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.details.ControlDetailsFragmentArgs
import app.details.LoggedInViewModel
import androidx.core.view.WindowInsetsCompat
import app.fragment.base.ItemClickListener
import app.fragment.base.MultiClickListener
import app.logs.FlagFlowCollector
import app.logs.LoadingFlowCollector
import app.logs.LoadingItem
import app.logs.LogHeaderItem
import app.logs.LogIconItem
import app.logs.LogItem
import app.logs.LogItemClickReference
import app.logs.LogItemRecordClickContinuation
import app.logs.LogListAdapter
import app.logs.LogsSkeletonItem
import app.logs.LogsViewModel
import app.screen.BaseFragment
import app.ui.assistedViewModels
import app.ui.graphPrimaryViewModel
import app.ui.holder.LockListDecoration
import app.ui.navGraphArgs
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentLogsBinding
import com.bravenex.wapploxx.cyvazo.dto.LogEntity
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import eu.davidea.flexibleadapter.items.IFlexible
import java.time.ZoneId
import javax.inject.Inject
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The event log tab: the central's log, newest first, under one header per day; pull to refresh,
 * more entries when the end is reached, a group filter popup, the export button and, for rows
 * with a camera, that camera's images.
 */
@AndroidEntryPoint
class LogsFragment : BaseFragment(R.layout.fragment_logs) {

    private val binding by viewBinding(FragmentLogsBinding::bind)

    // Arguments of the logged-in navigation graph, not of this fragment
    private val graphArgs by navGraphArgs<ControlDetailsFragmentArgs>(navGraphId = R.id.loggedInGraph)

    @Inject lateinit var loggedInViewModelFactory: LoggedInViewModel.LoggedInViewModelFactory
    /** Scoped to the logged-in graph, so it is the session shared with that graph's screens. */
    private val loggedInViewModel: LoggedInViewModel by graphPrimaryViewModel(
        navGraphId = R.id.loggedInGraph,
        producer = { loggedInViewModelFactory.create(graphArgs.controlWithUser, graphArgs.uuid) }
    )

    @Inject lateinit var viewModelFactory: LogsViewModel.ViewModelFactory
    val logViewModel: LogsViewModel by assistedViewModels {
        viewModelFactory.create(graphArgs.controlWithUser)
    }

    /** The group filter list; set when the filter button is first used. */
    lateinit var popupWindow: PopupWindow

    private val adapter = LogListAdapter<IFlexible<*>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header starts below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.logsHeader) { v, insets ->
            v.setPadding(v.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, v.paddingRight, v.paddingBottom)
            insets
        }

        binding.logsList.layoutManager = LinearLayoutManager(requireContext())
        binding.logsList.addItemDecoration(LockListDecoration(requireContext()))
        binding.logsList.adapter = adapter
        // The next page is asked for when the last row is bound, unless a page is still loading.
        adapter.onEndReached = {
            if (!logViewModel.state.value.isLoading) {
                logViewModel.viewModelScope.launch { logViewModel.onLoadMore() }
            }
        }

        binding.logsRefresh.setOnRefreshListener {
            logViewModel.viewModelScope.launch { logViewModel.onRefresh() }
        }
        binding.logsFilter.setOnClickListener { showFilterPopup() }
        binding.logsExportButton.setOnClickListener(MultiClickListener(this))
        // The export bar slides out while the list scrolls down and back in when it scrolls up.
        (binding.logsExportHolder.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            BottomBehaviour(binding.root)

        // The groups and the first page are loaded once per view model, not on each new view.
        if (logViewModel.state.value.allFilters.isEmpty()) {
            logViewModel.viewModelScope.launch {
                logViewModel.loadLogGroups()
                logViewModel.onRefresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    logViewModel.state.collect { state ->
                        binding.logsRefresh.isRefreshing = state.isRefreshing
                        adapter.loadMoreEnabled = !state.isLoading
                        adapter.updateDataSet(listItems(state))
                    }
                }
                launch {
                    flow { logViewModel.state.collect(LoadingFlowCollector(this)) }
                        .distinctUntilChanged()
                        .collect { error -> binding.logsError.isVisible = error == true }
                }
                launch {
                    // Without a session nothing can be loaded or exported.
                    flow { loggedInViewModel.state.collect(FlagFlowCollector(this)) }
                        .distinctUntilChanged()
                        .collect { loggedOut ->
                            binding.logsRefresh.isEnabled = !loggedOut
                            binding.logsExportButton.isEnabled = !loggedOut
                        }
                }
            }
        }
    }

    /**
     * Skeleton rows while the first page loads; otherwise the entries under a header per day (in
     * the device's time zone), then a loading row while more come, or the ABUS icon row.
     */
    private fun listItems(state: LogsViewModel.LogsState): List<IFlexible<*>> {
        if (state.allItems.isEmpty() && state.isLoading) {
            return (1..SKELETON_ROWS).map { LogsSkeletonItem(it, true) }
        }
        val items = ArrayList<IFlexible<*>>()
        var header: LogHeaderItem? = null
        for (entity in state.allItems) {
            val day = entity.date.atZone(ZoneId.systemDefault()).toLocalDate()
            // The adapter puts a row's header before it (FlexibleAdapter adds sectionable items' headers).
            val current = header?.takeIf { it.date == day } ?: LogHeaderItem(day).also {
                header = it
            }
            items.add(LogItem(entity, current, LogItemClickReference(this)))
        }
        if (state.isLoading) items.add(LoadingItem()) else if (items.isNotEmpty()) items.add(LogIconItem())
        return items
    }

    /** Lists the log groups under the filter button; a tap filters the log and closes the list. */
    private fun showFilterPopup() {
        val list = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(android.R.drawable.dialog_holo_light_frame)
        }
        val padding = (12 * resources.displayMetrics.density).toInt()
        logViewModel.state.value.allFilters.forEach { group ->
            list.addView(MaterialTextView(requireContext()).apply {
                text = group.name
                setPadding(padding * 2, padding, padding * 2, padding)
                setOnClickListener(ItemClickListener(this@LogsFragment, group))
            })
        }
        popupWindow = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.showAsDropDown(binding.logsFilter)
    }

    /** A row with a camera opens that camera's images at the entry's time. */
    fun onLogItemRecordClick(logEntity: LogEntity) {
        logViewModel.viewModelScope.launch(block = LogItemRecordClickContinuation(logViewModel, logEntity, null))
    }

    companion object {
        private const val SKELETON_ROWS = 8
        /** The delegated properties of this fragment, as the click listeners read them. */
        @JvmField
        val bindingProperties: Array<KProperty<*>> = arrayOf(LogsFragment::binding)
    }
}
