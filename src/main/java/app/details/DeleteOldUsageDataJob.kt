package app.details

class DeleteOldUsageDataJob(
    private val repository: UsageHistoryRepository
) {
    suspend operator fun invoke() {
        // The DAO deletes the rows older than 14 days.
        repository.usageHistoryDao.deleteAll()
    }
}
