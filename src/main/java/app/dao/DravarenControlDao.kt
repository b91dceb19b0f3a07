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

    @Query("SELECT * FROM dravaren_control")
    fun getAll(): Flow<List<DravarenControlEntity>>

    @Query(
        "SELECT * FROM dravaren_control " +
                "LEFT JOIN control_users ON dravaren_control.deviceId = control_users.control_id"
    )
    /**
     * The LEFT JOIN keeps controls that have no users; their user columns come back null.
     */
    fun getAllWithUsers(): Flow<List<ControlWithUsers>>

    @Query("SELECT * FROM dravaren_control WHERE deviceId = :deviceId")
    fun get(deviceId: String): Flow<DravarenControlEntity?>

    /**
     * REPLACE removes the conflicting row and inserts a new one. The returned Long is the row id
     * of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(dravarenControl: DravarenControlEntity): Long

    @Query("DELETE FROM dravaren_control WHERE deviceId = :deviceId")
    fun deleteById(deviceId: String)

    @Query("DELETE FROM dravaren_control WHERE deviceId = :name AND control_device_name = :deviceId")
    suspend fun deleteByKey(name: String, deviceId: String)
}
