package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity
import com.bravenex.wapploxx.cyvazo.dto.HotKeyEntityPartial
import com.bravenex.wapploxx.cyvazo.dto.HotKeyUsageHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

@Dao
interface HotKeyDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(hotKeyListEntities: List<HotKeyEntity>)

    @Update(entity = HotKeyEntity::class)
    suspend fun updateAll(hotKeyListEntities: List<HotKeyEntityPartial>)

    @Delete
    suspend fun delete(hotKeyListEntities: List<HotKeyEntity>)

    /**
     * Flips isFavored of the hot key with this id for this control user, on every device.
     */
    @Query("UPDATE HotKeyEntity SET isFavored = NOT isFavored WHERE id =:id AND controlUser =:controlUser")
    suspend fun updateByKey(id: String, controlUser: String)

    /**
     * Hot keys of all control users of this device are removed.
     */
    @Query("DELETE FROM HotKeyEntity WHERE deviceId =:deviceId")
    fun deleteByKey(deviceId: String)

    @Query("SELECT * FROM HotKeyEntity WHERE deviceId = :deviceId AND controlUser = :controlUser")
    fun observeHotKeys(deviceId: String, controlUser: String): Flow<List<HotKeyEntity>>

    /**
     * The query runs in a transaction so the rows it reads form one consistent snapshot.
     */
    @Transaction
    @Query("SELECT * FROM HotKeyEntity WHERE deviceId =:deviceId AND controlUser =:controlUser")
    fun getUsageHistory(deviceId: String, controlUser: String): Flow<List<HotKeyUsageHistory>>

    @Transaction
    suspend fun replaceAllFor(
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
                    identifier = it.id,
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
