package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import com.bravenex.wapploxx.cyvazo.dto.WapploxxEntityPartial
import com.bravenex.wapploxx.cyvazo.dto.WapploxxUsageHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.time.Instant

@Dao
interface WapploxxDao {
    /**
     * Insert wapploxx status
     * @param entities
     */
    @Insert
    suspend fun insertAll(entities: List<WapploxxEntity>)

    /**
     * Delete every entity in the list
     * @param entities
     */
    @Delete
    suspend fun deleteAll(entities: List<WapploxxEntity>)

    /**
     * Local status, retrieved from device
     * @param status
     */
    @Update(entity = WapploxxEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePartial(status: List<WapploxxEntityPartial>)

    /**
     * Get wapploxx entity by device id, control user and entity id
     * @param deviceId Device ID to which this entity belongs
     */
    @Query("SELECT * FROM WapploxxEntity WHERE deviceId = :deviceId AND controlUser = :controlUser AND id = :entityId")
    fun findEntity(deviceId: String, controlUser: String, entityId: Int): WapploxxEntity?

    /**
     * Get wapploxx entity by device id, control user and entity id
     * @param deviceId Device ID to which this entity belongs
     */
    @Query("SELECT * FROM WapploxxEntity WHERE deviceId = :deviceId AND controlUser = :controlUser AND id = :entityId")
    /**
     * Emits null while no row matches, and emits again whenever the WapploxxEntity table changes.
     */
    fun observeEntity(deviceId: String, controlUser: String, entityId: Int): Flow<WapploxxEntity?>

    /**
     * Get the usage history of the wapploxx of a device and user
     * @param deviceId Device Id for which to get the history
     */
    @androidx.room.Transaction
    @Query("SELECT * FROM WapploxxEntity WHERE deviceId = :deviceId AND controlUser = :controlUser AND disabled = 0")
    /**
     * Disabled rows are left out of the history. Usage rows are attached by entityId, which holds
     * the wapploxx id as text.
     */
    fun observeUsageHistory(deviceId: String, controlUser: String): Flow<List<WapploxxUsageHistory>>

    /**
     * Delete the wapploxx entities of the given device
     */
    @Query("DELETE FROM WapploxxEntity WHERE deviceId = :deviceId")
    fun deleteById(deviceId: String)


    /**
     * Matches on entity and control user only, so that user's row for that entity gets the same
     * timestamp on every device. A null timestamp clears it.
     */
    @Query("UPDATE WapploxxEntity SET lastOpened = :lastUsedDate WHERE id = :wapploxxEntityId AND controlUser = :controlUser")
    suspend fun updateLastUsed(wapploxxEntityId: Int, controlUser: String, lastUsedDate: Instant?)

    /**
     * Toggles the favourite flag: the row gets the opposite of the given current value.
     *
     * @param entityId
     * @param isFavored the entity's current flag
     */
    @Query("UPDATE WapploxxEntity SET isFavored = NOT :isFavored WHERE id = :entityId")
    /**
     * Matches on entity id alone, so the flag changes on every device and user that has this
     * entity id.
     */
    suspend fun updateName(entityId: Int, isFavored: Boolean)

    /**
     * Apply backend result to local database
     *
     * @param entities
     * @param deviceId
     * @param controlUser
     */
    @Transaction
    suspend fun replaceAll(
        entities: List<WapploxxEntity>,
        deviceId: String,
        controlUser: String
    ) {
        // Takes one snapshot of the local rows for this device and user. orEmpty() turns a null
        // emission into no rows. Rows are matched on deviceId, controlUser and entityId together.
        val localEntities = observeEntities(deviceId, controlUser).first().orEmpty()
        // Each remote entity lands in exactly one of toAdd or toUpdate. For 3 remote and 2
        // matching local rows: 1 add, 2 updates.
        val toAdd = entities.filter { remote ->
            localEntities.none { local ->
                local.deviceId == remote.deviceId
                        && local.controlUser == remote.controlUser
                        && local.entityId == remote.entityId
            }
        }
        val toUpdate = entities.filter { remote ->
            localEntities.any { local ->
                local.deviceId == remote.deviceId
                        && local.controlUser == remote.controlUser
                        && local.entityId == remote.entityId
            }
        }
        // Only rows of this device and user are in the snapshot, so rows of any other pair are
        // never deleted here.
        val toDelete = localEntities.filter { local ->
            entities.none { remote ->
                local.deviceId == remote.deviceId
                        && local.controlUser == remote.controlUser
                        && local.entityId == remote.entityId
            }
        }
        // The three sets are disjoint. @Transaction commits all three steps together or none.
        insertAll(toAdd)
        // The partial update writes only the fields in WapploxxEntityPartial. lastOpened
        // is not among them, so the locally recorded value survives a backend sync.
        updatePartial(toUpdate.map { e ->
            WapploxxEntityPartial(
                id = e.entityId,
                deviceId = e.deviceId,
                controlUser = e.controlUser,
                disabled = e.disabled,
                name = e.name,
                unlockDuration = e.resolveUnlockDuration(),
                deviceType = e.deviceType,
            )
        })
        deleteAll(toDelete)
    }

    @Query(
        """
            SELECT *
            FROM WapploxxEntity
            WHERE deviceId = :deviceId AND controlUser = :controlUser
        """
    )
    fun observeEntities(deviceId: String, controlUser: String): Flow<List<WapploxxEntity>>
}
