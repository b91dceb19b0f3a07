package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ControlUserDao {

    @Query("SELECT * FROM control_users WHERE control_id = :deviceId")
    fun getAllByControl(deviceId: String): Flow<List<ControlUserEntity?>>

    @Query("SELECT * FROM control_users WHERE control_id = :deviceId AND username = :username")
    fun getByControlAndUser(deviceId: String, username: String): Flow<ControlUserEntity?>

    /**
     * REPLACE overwrites an existing row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(controlUser: ControlUserEntity)

    /**
     * Only the password changes. For an unknown control and user pair, no row matches and nothing
     * is written.
     */
    @Query("UPDATE `control_users` SET `password` = :password where `control_id` = :deviceId AND `username` = :username")
    suspend fun updateByKeys(deviceId: String, username: String, password: String)

    @Query("DELETE FROM control_users WHERE control_id = :deviceId AND username = :username")
    suspend fun deleteByKeys(deviceId: String, username: String)

    @Query("DELETE FROM control_users WHERE control_id = :deviceId")
    fun delete(deviceId: String, username: String)

    // Replaces the stored credentials of the given user of a control.
    @Query(
        "INSERT OR REPLACE INTO control_users (control_id, username, password) " +
                "VALUES (:newControlDeviceId, :newControlDeviceUsername, :newControlDevicePassword)"
    )
    /**
     * INSERT OR REPLACE drops any row that conflicts on a unique key before inserting. A user row
     * that is missing is therefore created rather than skipped.
     */
    suspend fun replaceForControl(
        newControlDeviceId: String,
        newControlDeviceUsername: String,
        newControlDevicePassword: String,
    )
}
