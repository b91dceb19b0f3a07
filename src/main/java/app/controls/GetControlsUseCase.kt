/*
 * Reads the stored controls in one of two ways: a single usage-ordered snapshot, or a live
 * flattened flow. The snapshot takes the DAO's first emission, looks up the usage history of each
 * user, and sorts the users inside each control.
 */
package app.controls

import app.dao.DravarenControlDao
import app.dao.UsageHistoryDao
import app.dispatch.SortComparators
import app.screen.UseCase
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetControlsUseCase(
  private val controlDao: DravarenControlDao,
  private val usageHistoryDao: UsageHistoryDao,
  backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {
  /**
   * Each user costs one getByUser call, so a control with n users issues n history lookups.
   */
  suspend fun getControlsSortedByHistory(): List<ControlWithUser> = withContext(backgroundDispatcher) {
    val listUsers = mutableListOf<ControlWithUser>()
    controlDao.getAllWithUsers().first().forEach {
      // Pair every user of the control with its usage history, then order the users by it
      val withUsers = it.userEntities.map { userEntity ->
        val historyList = usageHistoryDao.getByUser(userEntity.deviceUserKey)
        Pair(ControlWithUser(it.controlEntity, userEntity), historyList)
      }
      // Sorting happens per control, so users never move between controls; the control order stays
      // as the DAO gives it, and the history is dropped after sorting.
      listUsers.addAll(withUsers.sortedWith(SortComparators.byUsageHistory).map { mapUser -> mapUser.first })
    }
    listUsers
  }

  /**
   * withContext covers only creating the wrapper; the flattening runs later, in whichever context
   * collects the returned flow.
   */
  suspend fun getControls(): Flow<List<ControlWithUser>> = withContext(backgroundDispatcher) {
    ControlsMappingFlow(controlDao.getAllWithUsers())
  }
}
