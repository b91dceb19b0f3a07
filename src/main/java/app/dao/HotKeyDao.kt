package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity
import com.bravenex.wapploxx.cyvazo.dto.HotKeyEntityPartial
import com.bravenex.wapploxx.cyvazo.dto.HotKeyUsageHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

@Dao
interface HotKeyDao {

    @Upsert
    suspend fun insertAll(hotKeyListEntities: List<HotKeyEntity>)

    @Update(entity = HotKeyEntity::class)
    suspend fun updateAll(hotKeyListEntities: List<HotKeyEntityPartial>)

    @Delete
    suspend fun delete(hotKeyListEntities: List<HotKeyEntity>)

    /**
     * Every hot key of this device and control user is marked associated in one statement,
     * whatever its id.
     */
    @Query("UPDATE HotKeyEntity SET is_associated = 1 WHERE device_id = :deviceId AND control_user = :controlUser")
    suspend fun updateByKey(deviceId: String, controlUser: String)

    /**
     * Hot keys of all control users of this device are removed.
     */
    @Query("DELETE FROM HotKeyEntity WHERE device_id = :deviceId")
    fun deleteByKey(deviceId: String)

    @Query("SELECT * FROM HotKeyEntity WHERE device_id = :deviceId AND control_user = :controlUser")
    fun observeHotKeys(deviceId: String, controlUser: String): Flow<List<HotKeyEntity>>

    /**
     * The query runs in a transaction so the rows it reads form one consistent snapshot.
     */
    @Transaction
    @Query("SELECT * FROM HotKeyEntity WHERE device_id = :deviceId AND control_user = :controlUser")
    fun getUsageHistory(deviceId: String, controlUser: String): Flow<List<HotKeyUsageHistory>>

    @Transaction
    suspend fun updateFromBackend(
        entities: List<HotKeyEntity>,
        deviceId: String,
        controlUser: String,
    ) {
        // The first emission is the current local state for this device and control user. If
        // nothing is emitted, every backend record is inserted.
        val existingEntities = observeHotKeys(deviceId, controlUser).firstOrNull() ?: listOf()
        // Filter out only the listRecords that do not exist in the local database based on a composite key.
        val entitiesToInsert = entities.filter { entity ->
            existingEntities.none {
                // The three filters match on device, control user and id. Backend ids 1 and 2
                // against local ids 2 and 3 insert 1, update 2 and delete 3.
                entity.deviceId == it.deviceId && entity.controlUser == it.controlUser && entity.id == it.id
            }
        }
        // Filter listRecords that exist in both the backend list and the database based on a composite key.
        val entitiesToUpdate = entities.filter { entity ->
            existingEntities.any {
                entity.deviceId == it.deviceId && entity.controlUser == it.controlUser && entity.id == it.id
            }
        }
        // Filter listRecords that are in the database but not returned from the backend based on a composite key.
        val entitiesToDelete = existingEntities.filter { entity ->
            entities.none {
                it.deviceId == entity.deviceId && it.controlUser == entity.controlUser && it.id == entity.id
            }
        }

        // Inserts, updates and deletes share one transaction, so the table never shows a
        // half-applied sync.
        insertAll(entitiesToInsert)
        updateAll(
            entitiesToUpdate.map {
                // Only name and isAssociated are rewritten on matched rows; every other
                // HotKeyEntity column keeps its stored value.
                HotKeyEntityPartial(
                    id = it.id,
                    deviceId = it.deviceId,
                    controlUser = it.controlUser,
                    name = it.name,
                    isAssociated = it.isAssociated
                )
            }
        )
        delete(entitiesToDelete)
    }
}
