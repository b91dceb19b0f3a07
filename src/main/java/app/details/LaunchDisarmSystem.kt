/*
 * Zero-argument callback that calls disarmSystem for the given system id, passing true, in the
 * view model's coroutine scope.
 */
package app.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchDisarmSystem(
    private val viewModel: LoggedInViewModel,
    private val systemId: Int
) : kotlin.Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.disarmSystem(systemId, true)
        }
    }
}
