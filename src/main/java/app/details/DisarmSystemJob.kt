package app.details

class DisarmSystemJob(
    private val repository: LoggedInViewModel,
    private val systemId: Int
) {
    suspend operator fun invoke() {
        // Always passes false as the new state for this system id.
        repository.changeSystemState(systemId, false)
    }
}
