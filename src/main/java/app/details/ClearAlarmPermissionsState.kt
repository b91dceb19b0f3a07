package app.details

/**
 * Holds no data, so one object serves every call. All other state fields stay as they are.
 */
object ClearAlarmPermissionsState : (LoggedInViewModel.ViewState) -> LoggedInViewModel.ViewState {
    override fun invoke(state: LoggedInViewModel.ViewState) = state.copy(
        userPermission = emptyList()
    )
}
