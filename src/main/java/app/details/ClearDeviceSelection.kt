/*
 * A state reducer that returns a copy of the logged-in state with userPermission emptied.
 */
package app.details

object ClearDeviceSelection : (LoggedInViewModel.State) -> LoggedInViewModel.State {
    override fun invoke(state: LoggedInViewModel.State) = state.copy(userPermission = emptyList())
}
