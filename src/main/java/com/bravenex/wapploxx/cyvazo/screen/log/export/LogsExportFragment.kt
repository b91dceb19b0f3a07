/*
 * Shows a log-export screen with a log-group selector, a seekbar and an export button. Two view
 * models are chained. A LoggedInViewModel for loggedInGraph is built from that graph's arguments,
 * and its controlWithUser plus this fragment's log groups build the LogsExportViewModel. Reading
 * selectorViewModel therefore resolves exportViewModel first. State collection starts in onStart,
 * and the view listeners are set in onViewCreated.
 */
package com.bravenex.wapploxx.cyvazo.screen.log.export

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.details.ControlDetailsFragmentArgs
import app.details.LoggedInViewModel
import app.fragment.base.MultiClickListener
import app.logexport.LogsExportFragmentArgs
import app.logexport.LogsExportViewModel
import app.logexport.selectLogType
import app.screen.BaseFragment
import app.ui.assistedViewModels
import app.ui.graphPrimaryViewModel
import app.ui.navGraphArgs
import com.bravenex.wapploxx.cyvazo.extension.launchInScope as launchInLifecycle
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentExportBinding
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LogsExportFragment : BaseFragment(R.layout.fragment_export) {

    val binding by viewBinding(FragmentExportBinding::bind)

    // Arguments of the logged-in navigation graph, not of this fragment
    private val navArgsViewModel by navGraphArgs<ControlDetailsFragmentArgs>(navGraphId = R.id.loggedInGraph)

    private val args by navArgs<LogsExportFragmentArgs>()

    @Inject lateinit var loggedInViewModelFactory: LoggedInViewModel.LoggedInViewModelFactory
    /**
     * Scoped to loggedInGraph rather than to this fragment. The producer builds it from the
     * graph's arguments controlWithUser and uuid.
     */
    private val exportViewModel: LoggedInViewModel by graphPrimaryViewModel(
        navGraphId = R.id.loggedInGraph,
        producer = {
            loggedInViewModelFactory.create(
                controlWithUser = navArgsViewModel.controlWithUser,
                accessCode = navArgsViewModel.uuid
            )
        }
    )

    @Inject lateinit var viewModelFactory: LogsExportViewModel.LogsExportViewModelFactory
    /**
     * Created on first read, and creating it reads exportViewModel.controlWithUser.
     */
    val selectorViewModel: LogsExportViewModel by assistedViewModels {
        viewModelFactory.create(
            exportViewModel.controlWithUser,
            args.logGroupList.logGroups
        )
    }

    override fun onStart() {
        super.onStart()
        launchInLifecycle {
            // Every state, the current one first, updates the selector.
            selectorViewModel.state.collect { state: LogsExportViewModel.LogState ->
                with(binding.exportTypeSelector) {
                    // Log groups are set again on every emission. The callback sends a chosen type
                    // back to selectorViewModel, and state.filter then marks which type is
                    // selected.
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
            // If the fragment is no longer attached, activity is null and the back action is
            // skipped.
            exportToolbar.setOnBackListener { activity?.onBackPressed() }
            // Set to 50 every time the view is created, whatever the seekbar held before.
            exportSeekbar.setSeekbarValue(50)
            exportButton.setOnClickListener(MultiClickListener(this@LogsExportFragment))
        }
    }
}
