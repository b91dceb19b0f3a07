/*
 * Runs control-user database work on the background dispatcher. One method checks whether an entry
 * exists for a username and device id. The other inserts an entry and also records today's date in
 * usage history under its key.
 */
package app.fragment.base

import app.dao.ControlUserDao
import app.dao.UsageHistoryDao
import app.screen.UseCase
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import java.time.LocalDate

class InsertControlUserUseCase(
    private val controlUserDao: ControlUserDao,
    private val usageHistoryDao: UsageHistoryDao,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {

    suspend fun checkIfExists(username: String, deviceId: String) = withContext(backgroundDispatcher) {
        // Only the flow's first emission is read, and the result is true when that emission is
        // non-null.
        controlUserDao.getByControlAndUser(username, deviceId).firstOrNull() != null
    }

    suspend fun insert(entity: ControlUserEntity) {
        withContext(backgroundDispatcher) {
            controlUserDao.insert(entity)
            usageHistoryDao.insertOrUpdate(entity.deviceUserKey, LocalDate.now())
        }
    }
}
