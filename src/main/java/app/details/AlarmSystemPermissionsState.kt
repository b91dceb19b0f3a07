/*
 * Reducer that returns a copy of the logged-in state with userPermission replaced by the given
 * permission list.
 */
package app.details

import com.garlenor.cyvazo.api.alarmsystem.AlarmSystemPermission

class AlarmSystemPermissionsState(
    private val permissions: List<AlarmSystemPermission>
) : (LoggedInViewModel.State) -> LoggedInViewModel.State {
    override fun invoke(state: LoggedInViewModel.State) = state.copy(
        userPermission = permissions
    )
}
