/*
 * Submits each changed controls list from the view model state to the adapter; collect keeps
 * suspending until the caller's scope is cancelled.
 */
package app.controls

import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun ControlsFragment.setupControlsList() {
    viewModel.state.map { it.controlsWithUsers }.distinctUntilChanged().collect {
        adapter.submitList(it)
    }
}
