package app.details

class DeleteOldUsageDataJob(
    private val repository: UsageHistoryRepository
) {
    suspend operator fun invoke() {
        // Deletes all usage history rows, since no date condition is passed.
        repository.usageHistoryDao.deleteAll()
    }
}
