package com.bravenex.wapploxx.cyvazo.screen.log.export

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.details.ControlDetailsFragmentArgs
import app.details.LoggedInViewModel
import app.fragment.base.MultiClickListener
import app.logexport.BaseFragment
import app.logexport.LogsExportFragmentArgs
import app.logexport.LogsExportViewModel
import app.ui.assistedViewModels
import app.ui.graphPrimaryViewModel
import app.ui.navGraphArgs
import app.util.launchInLifecycle
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentExportBinding
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.drop

@AndroidEntryPoint
class LogsExportFragment : BaseFragment(R.layout.fragment_export) {

    private val binding by viewBinding(FragmentExportBinding::bind)

    // Arguments of the logged-in navigation graph, not of this fragment
    private val navArgsViewModel by navGraphArgs<ControlDetailsFragmentArgs>(navGraphId = R.id.loggedInGraph)

    private val args by navArgs<LogsExportFragmentArgs>()

    @Inject lateinit var graphVmFactory: LoggedInViewModel.LoggedInViewModelFactory
    /**
     * Scoped to the logged-in graph, so it is shared with that graph's other destinations, and it
     * is built from the graph's arguments, not this fragment's.
     */
    private val exportViewModel: LoggedInViewModel by graphPrimaryViewModel(
        navGraphId = R.id.loggedInGraph,
        producer = {
            graphVmFactory.create(
                user = navArgsViewModel.controlWithUser,
                controlUuid = navArgsViewModel.uuid
            )
        }
    )

    @Inject lateinit var factory: LogsExportViewModel.LogsExportViewModelFactory
    /**
     * Reading exportViewModel here creates the graph-scoped model first if it does not exist yet.
     * The log groups come from this fragment's own arguments.
     */
    private val selectorViewModel: LogsExportViewModel by assistedViewModels {
        factory.create(
            exportViewModel.controlWithUser,
            args.logGroupList.logGroups
        )
    }

    override fun onStart() {
        super.onStart()
        launchInLifecycle {
            // The first emitted state is skipped, so only later states update the selector.
            selectorViewModel.state.drop(1).collect { state: LogsExportViewModel.LogState ->
                with(binding.exportTypeSelector) {
                    // Selections made in the selector are sent back to the view model. The filter
                    // from each state is then applied to the selector.
                    setLogGroups(logGroups = state.logGroups) { selectorViewModel.selectLogType(it) }
                    selectLogType(type = state.filter)
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            exportToolbar.setOnBackListener { activity?.onBackPressed() }
            exportSeekbar.seekbarValue = 50
            exportButton.setOnClickListener(MultiClickListener(fragment = this@LogsExportFragment))
        }
    }
}
