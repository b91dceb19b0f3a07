/*
 * Reducer that copies the logged-in state with an empty permission list.
 */
package app.details

object ClearAlarmPermissionsState : (LoggedInViewModel.State) -> LoggedInViewModel.State {
    override fun invoke(state: LoggedInViewModel.State) = state.copy(
        userPermission = emptyList()
    )
}
