/*
 * Holds the three DAOs the details jobs use and records a use of an id with today's date on the
 * background dispatcher.
 */
package app.details

import app.dao.HotKeyDao
import app.dao.UsageHistoryDao
import app.dao.WapploxxDao
import app.screen.UseCase
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UsageHistoryRepository(
    val usageHistoryDao: UsageHistoryDao,
    val hotKeyDao: HotKeyDao,
    val wapploxxDao: WapploxxDao,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {
    suspend fun updateUsageCounter(wapploxxId: String) {
        withContext(backgroundDispatcher) {
            // LocalDate.now() reads the system default zone, so the date changes at local
            // midnight.
            val date = LocalDate.now()
            usageHistoryDao.insertOrUpdate(wapploxxId, date)
        }
    }
}
