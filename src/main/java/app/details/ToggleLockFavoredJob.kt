/*
 * Hands the entity's entityId and current isFavored flag to the DAO's updateName; the stored
 * change is whatever that query does.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity

class ToggleLockFavoredJob(
    private val repository: UsageHistoryRepository,
    private val wapploxxEntity: WapploxxEntity
) {
    suspend operator fun invoke() {
        repository.wapploxxDao.updateName(
            wapploxxEntity.entityId,
            wapploxxEntity.isFavored
        )
    }
}
