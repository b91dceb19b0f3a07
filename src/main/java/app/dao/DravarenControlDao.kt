package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUsers
import kotlinx.coroutines.flow.Flow

@Dao
interface DravarenControlDao {

    @Query("SELECT * FROM DravarenControlEntity")
    fun getAll(): Flow<List<DravarenControlEntity>>

    @androidx.room.Transaction
    @Query("SELECT * FROM DravarenControlEntity")
    /**
     * Users are attached to each control by deviceId; a control with no users gets an empty list.
     */
    fun getAllWithUsers(): Flow<List<ControlWithUsers>>

    @Query("SELECT * FROM DravarenControlEntity  WHERE deviceId == :deviceId")
    fun get(deviceId: String): Flow<DravarenControlEntity?>

    /**
     * IGNORE skips a row whose deviceId is already stored. The returned Long is the row id of the
     * inserted row, or -1 when it was skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(dravarenControl: DravarenControlEntity): Long

    @Query("DELETE FROM DravarenControlEntity WHERE deviceId == :deviceId")
    fun deleteById(deviceId: String)

    // Renames the control: despite its name, this deletes nothing.
    @Query("UPDATE DravarenControlEntity SET name = :name WHERE deviceId == :deviceId")
    suspend fun deleteByKey(name: String, deviceId: String)
}
