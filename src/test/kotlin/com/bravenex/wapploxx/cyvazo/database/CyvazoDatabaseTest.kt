/*
 * Round-trips the app's Room database through its DAOs: controls with their users, lock entries
 * with usage history, and counting usage per day. Each test gets a fresh in-memory CyvazoDatabase
 * from open(), built with the SQLCipher SupportFactory, and close() shuts it after the test, so no
 * rows carry over from one test to the next.
 */
package com.bravenex.wapploxx.cyvazo.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import com.garlenor.cyvazo.dto.DeviceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.Instant
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CyvazoDatabaseTest {

    /**
     * Set anew by open() before each test.
     */
    private lateinit var database: CyvazoDatabase

    /**
     * The passphrase bytes come from SQLiteDatabase.getBytes; the in-memory data is gone once
     * close() runs.
     */
    @Before
    fun open() {
        // The same factory the app hands to Room (the SQLCipher stand-in over framework SQLite).
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CyvazoDatabase::class.java)
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes("passphrase".toCharArray())))
            .build()
    }

    @After
    fun close() = database.close()

    @Test
    fun controlsAndUsersRoundTrip() = runBlocking {
        val control = DravarenControlEntity("Home", "dev-1", "prod-1", null, "key", "token", "fp")
        val controls = database.getDravarenControlDao()
        // insert returns the new row id, which is 1 for the first row of an empty table.
        assertEquals(1L, controls.insert(control))
        // OR IGNORE: a second row with the same deviceId is skipped.
        assertEquals(-1L, controls.insert(control.copy(name = "Other")))
        // A fixed instant, so the equality checks below show that the timestamp comes back
        // unchanged.
        val added = Instant.ofEpochMilli(1_700_000_000_000)
        database.getControlUserDao().insert(ControlUserEntity("anna", "pw", "dev-1", null, true, added, true))

        assertEquals(control, controls.get("dev-1").first())
        val withUsers = controls.getAllWithUsers().first().single()
        assertEquals(control, withUsers.controlEntity)
        // deviceUserKey joins the deviceId and the username with a slash: "dev-1" and "anna" give
        // "dev-1/anna".
        assertEquals("dev-1/anna", withUsers.userEntities.single().deviceUserKey)
        assertEquals(added, withUsers.userEntities.single().addedTimestamp)

        // deleteByKey with a name and a deviceId leaves the row in place under the new name, as
        // the next read shows.
        controls.deleteByKey("Renamed", "dev-1")
        assertEquals("Renamed", controls.get("dev-1").first()?.name)
    }

    @Test
    fun wapploxxSyncAndUsage() = runBlocking {
        val dao = database.getWapploxxDao()
        val lock = WapploxxEntity(7, "dev-1", "anna", false, "Door", Duration.ofSeconds(5), DeviceType.ValsaTor, false, null)
        // replaceAll takes the list together with the deviceId and username it belongs to; here it
        // stores the one lock.
        dao.replaceAll(listOf(lock), "dev-1", "anna")
        dao.updateName(7, false)
        // One usage row for id "7" with a count of 3 on a fixed date, so totalUsage below gives 3.
        database.getUsageHistoryDao().insertIgnore(UsageHistoryEntity("7", 3, LocalDate.of(2024, 5, 1)))

        // findEntity blocks, so it runs off the main thread as its callers do.
        val stored = withContext(Dispatchers.IO) { dao.findEntity("dev-1", "anna", 7) }
        // After updateName(7, false), the stored row differs from lock only in isFavored being
        // true.
        assertEquals(lock.copy(isFavored = true), stored)
        assertEquals(3, dao.observeUsageHistory("dev-1", "anna").first().single().totalUsage())

        // Replacing with an empty list for the same device and user removes lock 7, so
        // observeEntity emits null.
        dao.replaceAll(emptyList(), "dev-1", "anna")
        assertNull(dao.observeEntity("dev-1", "anna", 7).first())
    }

    @Test
    fun usageCountsUpOnTheSameDay() = runBlocking {
        val usage = database.getUsageHistoryDao()
        val today = LocalDate.now()
        // Two calls on the same day with the same key: the first inserts a row and the second
        // raises its count, which leaves one row with a count of 2.
        usage.insertOrUpdate("dev-1/anna", today)
        usage.insertOrUpdate("dev-1/anna", today)
        assertEquals(2, usage.getByUser("dev-1/anna").single().count)
    }
}
