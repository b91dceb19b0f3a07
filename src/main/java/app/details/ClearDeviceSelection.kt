package app.details

/**
 * Replaces userPermission with an empty list and keeps every other state field as it was.
 */
object ClearDeviceSelection : (LoggedInViewModel.ViewState) -> LoggedInViewModel.ViewState {
    override fun invoke(state: LoggedInViewModel.ViewState) = state.copy(userPermission = emptyList())
}
