/*
 * Returns the DAO's observeUsageHistory result for the serial and key fixed at construction,
 * without suspending.
 */
package app.details

class GetWapploxxWithHistoryJob(
    private val repository: WapploxxRepository,
    private val wapploxxSerial: String,
    private val wapploxxKey: String
) {
    operator fun invoke() = repository.wapploxxDao.observeUsageHistory(wapploxxSerial, wapploxxKey)
}
