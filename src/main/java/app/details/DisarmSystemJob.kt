package app.details

class DisarmSystemJob(
    private val repository: LoggedInViewModel,
    private val systemId: Int
) {
    suspend operator fun invoke() {
        // Retries a plain disarm: forcefully is always false here.
        repository.disarmSystem(systemId, false)
    }
}
