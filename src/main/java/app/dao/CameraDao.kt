/*
 * Keeps the stored cameras of one device and control user in step with an incoming list.
 * replaceAllFor reads the current rows once through the observing query, then splits both lists by
 * the composite key of deviceId, controlUser and id into rows to insert, update and delete. It
 * applies the three writes inside one transaction, so readers see either the old set or the new
 * one.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.CameraEntityPartial
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

@Dao
interface CameraDao {

    /**
     * IGNORE skips any incoming row whose key clashes with a stored row instead of overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(cameraEntities: List<CameraEntity>)

    /**
     * Only the columns present in the partial are written, and each row is matched by the entity's
     * primary key; all other columns keep their stored values.
     */
    @Update(entity = CameraEntity::class)
    suspend fun updateAll(cameraEntities: List<CameraEntityPartial>)

    @Delete
    suspend fun delete(cameraEntities: List<CameraEntity>)

    @Query("SELECT * FROM CameraEntity WHERE deviceId = :deviceId AND controlUser = :controlUser")
    fun observeByKey(deviceId: String, controlUser: String): Flow<List<CameraEntity>>

    @Transaction
    suspend fun replaceAllFor(
        entities: List<CameraEntity>,
        deviceId: String,
        controlUser: String,
    ) {
        // firstOrNull takes the current snapshot and stops collecting, so the never-ending query
        // flow does not hang the transaction.
        val existingEntities = observeByKey(deviceId, controlUser).firstOrNull() ?: emptyList()
        // Filter out only the records that do not exist in the local database based on a composite key.
        val entitiesToInsert = entities.filter { entity ->
            existingEntities.none {
                // Example: incoming ids A and B against stored ids A and C gives B to insert, A to
                // update and C to delete.
                entity.deviceId == it.deviceId && entity.controlUser == it.controlUser && entity.id == it.id
            }
        }
        // Filter records that exist in both the backend list and the database based on a composite key.
        val entitiesToUpdate = entities.filter { entity ->
            existingEntities.any {
                entity.deviceId == it.deviceId && entity.controlUser == it.controlUser && entity.id == it.id
            }
        }
        // Filter records that are in the database but not returned from the backend based on a composite key.
        val entitiesToDelete = existingEntities.filter { entity ->
            entities.none {
                it.deviceId == entity.deviceId && it.controlUser == entity.controlUser && it.id == entity.id
            }
        }

        insertAll(entitiesToInsert)
        updateAll(
            entitiesToUpdate.map {
                CameraEntityPartial(
                    id = it.id,
                    deviceId = it.deviceId,
                    controlUser = it.controlUser,
                    wapploxxId = it.wapploxxId,
                    title = it.title,
                    username = it.username,
                    password = it.password,
                    internalAddress = it.internalAddress,
                    externalAddress = it.externalAddress,
                    internalHttpPort = it.internalHttpPort,
                    externalHttpPort = it.externalHttpPort,
                    internalRtspPort = it.internalRtspPort,
                    externalRtspPort = it.externalRtspPort,
                )
            }
        )
        // Stored rows missing from the incoming list are removed, so an empty incoming list clears
        // every camera of this device and user.
        delete(entitiesToDelete)
    }
}
