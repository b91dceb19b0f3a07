/*
 * Room schema migrations for two version steps. The 2→3 step rebuilds DravarenControlEntity by
 * creating a new table with deviceId as primary key, copying all six columns across, dropping the
 * old table and renaming the new one into its place. The 3→4 step adds a nullable TEXT
 * deviceFingerprint column to ControlUserEntity in place.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object DatabaseMigrations {
    private const val TABLE_DRAVAREN_CONTROL = "DravarenControlEntity"
    private const val TABLE_DRAVAREN_CONTROL_NEW = "DravarenControlEntityNew"
    @JvmField
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `" + TABLE_DRAVAREN_CONTROL_NEW + "`" +
                        " (`name` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `productId` TEXT NOT NULL, `serverUrl` TEXT, `serverKey` TEXT, `serverConnectToken` TEXT, PRIMARY KEY(`deviceId`))"
            )
            // A plain INSERT aborts on a primary key clash, so two old rows sharing a deviceId
            // would make this step throw and the migration fail.
            database.execSQL(
                "INSERT INTO $TABLE_DRAVAREN_CONTROL_NEW (name, deviceId, productId" +
                        " ,serverUrl,serverKey,serverConnectToken)" +
                        " SELECT name, deviceId, productId" +
                        " ,serverUrl,serverKey,serverConnectToken " +
                        "FROM $TABLE_DRAVAREN_CONTROL"
            )
            // The drop must come before the rename, because the rename fails while the old name is
            // still taken.
            database.execSQL("DROP TABLE $TABLE_DRAVAREN_CONTROL")
            database.execSQL("ALTER TABLE $TABLE_DRAVAREN_CONTROL_NEW RENAME TO $TABLE_DRAVAREN_CONTROL")
        }
    }

    private const val TABLE_CONTROL_USER = "ControlUserEntity"
    private const val COLUMN_DEVICE_FINGERPRINT = "deviceFingerprint"
    private const val DATA_TYPE = "TEXT"
    @JvmField
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column has no NOT NULL or default, so existing rows get NULL and the ALTER
            // succeeds on a populated table.
            database.execSQL("ALTER TABLE $TABLE_CONTROL_USER ADD COLUMN $COLUMN_DEVICE_FINGERPRINT $DATA_TYPE")
        }
    }

}
