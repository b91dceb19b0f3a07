package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity
import java.time.LocalDate

@Dao
internal interface UsageHistoryDao {

    /**
     * This returns at most the ten newest dates for the id, and fewer when fewer exist.
     */
    @Query("SELECT * FROM UsageHistory WHERE entity_id = :entityId ORDER BY date DESC LIMIT 10")
    suspend fun getByUser(entityId: String): List<UsageHistoryEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIgnore(entity: UsageHistoryEntity)

    @Query("DELETE FROM UsageHistory")
    suspend fun deleteAll()

    /**
     * The increment happens in SQL, so the old count is never read. No row changes when none
     * exists for that id and date.
     */
    @Query("UPDATE UsageHistory SET used_count = used_count + 1 WHERE entity_id = :entityId AND date = :localDate")
    suspend fun updateEntry(entityId: String, localDate: LocalDate)

    @Transaction
    suspend fun insertOrUpdate(entityId: String, localDate: LocalDate) {
        try {
            // A first use of this id on this date is recorded with a count of 1.
            insertIgnore(UsageHistoryEntity(entityId, 1, localDate))
        } catch (e: Exception) {
            updateEntry(entityId = entityId, localDate = localDate)
        }
    }
}
