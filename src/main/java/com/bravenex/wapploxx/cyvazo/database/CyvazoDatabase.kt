/*
 * Declares the Room database that holds six entity tables and hands out one data access object for
 * each of them. Room generates the concrete subclass, so each abstract getter here is implemented
 * by generated code. The schema is at version 5 and is not exported to a file. Instant values in
 * entity columns pass through InstantConverter on their way to and from storage.
 */
package com.bravenex.wapploxx.cyvazo.database

import androidx.room.RoomDatabase
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import app.dao.CameraDao
import app.dao.ControlUserDao
import app.dao.HotKeyDao
import app.dao.DravarenControlDao
import app.dao.UsageHistoryDao
import app.dao.WapploxxDao
import app.constraint.InstantConverter

/**
 * Room compares version 5 with the version stored in the database file on the device, so any
 * change to a listed entity's columns or keys needs this number raised.
 */
@androidx.room.Database(
    entities = [
        DravarenControlEntity::class,
        ControlUserEntity::class,
        HotKeyEntity::class,
        UsageHistoryEntity::class,
        CameraEntity::class,
        WapploxxEntity::class,
    ],
    version = 5,
    exportSchema = false
)
/**
 * Registered at database level, so every entity and DAO in this database can use Instant fields
 * such as ControlUserEntity.addedTimestamp.
 */
@androidx.room.TypeConverters(
    InstantConverter::class
)
abstract class CyvazoDatabase : RoomDatabase() {

    abstract fun getDravarenControlDao(): DravarenControlDao

    abstract fun getControlUserDao(): ControlUserDao

    abstract fun getHotKeyDao(): HotKeyDao

    abstract fun getUsageHistoryDao(): UsageHistoryDao

    abstract fun getCameraDao(): CameraDao

    abstract fun getWapploxxDao(): WapploxxDao

    companion object
}
