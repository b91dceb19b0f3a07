package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ControlUserDao {

    @Query("SELECT * FROM ControlUserEntity WHERE deviceId == :deviceId")
    fun getAllByControl(deviceId: String): Flow<List<ControlUserEntity>>

    @Query("SELECT * FROM ControlUserEntity WHERE username == :username AND deviceId == :deviceId")
    fun getByControlAndUser(username: String, deviceId: String): Flow<ControlUserEntity?>

    /**
     * REPLACE overwrites an existing row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(controlUser: ControlUserEntity)

    /**
     * Only the password changes. For an unknown control and user pair, no row matches and nothing
     * is written.
     */
    @Query("UPDATE ControlUserEntity SET password = :password WHERE username == :username AND deviceId == :deviceId")
    suspend fun updateByKeys(username: String, deviceId: String, password: String?)

    /**
     * Despite its name, this deletes nothing: it clears hasPriority of the matching row.
     */
    @Query("UPDATE ControlUserEntity SET hasPriority = 0 WHERE username = :username AND deviceId =:deviceId")
    suspend fun deleteByKeys(username: String, deviceId: String)

    /**
     * Despite its name, this removes the user row of the given control; it runs on the calling
     * thread.
     */
    @Query("DELETE FROM ControlUserEntity WHERE username == :username AND deviceId == :deviceId")
    fun replaceForControl(username: String, deviceId: String)

    // Stores the photo path of the given user of a control; a null path clears it.
    @Query("UPDATE ControlUserEntity SET photoPath = :photo WHERE username == :username AND deviceId == :control")
    suspend fun updatePhotoForControlAndUser(username: String, control: String, photo: String?)
}
