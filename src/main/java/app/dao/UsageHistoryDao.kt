package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity
import java.time.LocalDate

@Dao
interface UsageHistoryDao {

    /**
     * This returns every stored date of the id.
     */
    @Query("SELECT * FROM UsageHistoryEntity WHERE entityId = :entityId")
    suspend fun getByUser(entityId: String): List<UsageHistoryEntity>

    // ABORT makes a second insert for the same id and date throw, so insertOrUpdate counts it.
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertIgnore(entity: UsageHistoryEntity)

    // Despite its name, only rows older than 14 days are removed.
    @Query("DELETE FROM UsageHistoryEntity WHERE localDate < date('now','-14 day')")
    suspend fun deleteAll()

    /**
     * The increment happens in SQL, so the old count is never read. No row changes when none
     * exists for that id and date.
     */
    @Query("UPDATE UsageHistoryEntity SET count = count +1 WHERE entityId =:entityId AND localDate =:localDate")
    suspend fun updateEntry(entityId: String, localDate: LocalDate)

    // No @Transaction: the failed insert must not roll back the update that follows it.
    suspend fun insertOrUpdate(entityId: String, localDate: LocalDate) {
        try {
            // A first use of this id on this date is recorded with a count of 1.
            insertIgnore(UsageHistoryEntity(entityId, 1, localDate))
        } catch (e: Exception) {
            updateEntry(entityId = entityId, localDate = localDate)
        }
    }
}
