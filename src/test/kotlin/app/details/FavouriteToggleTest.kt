/*
 * Checks that the favourite toggle jobs flip the stored flag of exactly the row they are handed,
 * against an in-memory Room database opened through SQLCipher's SupportFactory. Each test seeds
 * rows through a DAO, runs a job built from the shared repository and an entity, then reads the
 * row back as the first emission of the DAO's observe flow. The repository wraps the
 * usage-history, hotkey and wapploxx DAOs of this same database, so the job's writes show in those
 * reads.
 */
package app.details

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravenex.wapploxx.cyvazo.database.CyvazoDatabase
import com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import com.garlenor.cyvazo.dto.DeviceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The favourite star of the control details lists: each toggle job flips the stored flag of its
 * row, so two taps bring it back.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteToggleTest {

    private lateinit var database: CyvazoDatabase
    private lateinit var repository: UsageHistoryRepository

    @Before
    fun open() {
        // A fresh database is built before each test and closed after it, so no rows carry over.
        // allowMainThreadQueries lets DAO calls made straight from the test thread pass Room's
        // main-thread check.
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CyvazoDatabase::class.java)
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes("passphrase".toCharArray())))
            .allowMainThreadQueries()
            .build()
        repository = UsageHistoryRepository(database.getUsageHistoryDao(), database.getHotKeyDao(), database.getWapploxxDao(), Dispatchers.IO)
    }

    @After
    fun close() = database.close()

    @Test
    fun hotkeyFavouriteTogglesForItsUser() = runBlocking {
        val hotKey = HotKeyEntity(3, "dev-1", "anna", "Gate", true, false)
        // Both rows share hotkey id and device and differ only in controlUser, so the toggle has
        // to pick its row by user as well.
        database.getHotKeyDao().insertAll(listOf(hotKey, hotKey.copy(controlUser = "ben")))

        // The entity handed over has isFavored false, matching the stored row, so this call turns
        // anna's flag to true.
        ToggleHotkeyFavoredJob(repository, hotKey)()
        assertEquals(true, database.getHotKeyDao().observeHotKeys("dev-1", "anna").first().single().isFavored)
        // Another user's row of the same hotkey keeps its flag.
        assertEquals(false, database.getHotKeyDao().observeHotKeys("dev-1", "ben").first().single().isFavored)

        // The entity now carries isFavored true, matching the stored flag, so the flag goes back
        // from true to false.
        ToggleHotkeyFavoredJob(repository, hotKey.copy(isFavored = true))()
        assertEquals(false, database.getHotKeyDao().observeHotKeys("dev-1", "anna").first().single().isFavored)
    }

    @Test
    fun lockFavouriteToggles() = runBlocking {
        val lock = WapploxxEntity(7, "dev-1", "anna", false, "Door", Duration.ofSeconds(5), DeviceType.Cylinder, false, null)
        database.getWapploxxDao().replaceAll(listOf(lock), "dev-1", "anna")

        // The lock is stored with isFavored false, so this first toggle turns it to true.
        ToggleLockFavoredJob(repository, lock)()
        val favoured = database.getWapploxxDao().observeEntities("dev-1", "anna").first().single()
        assertEquals(true, favoured.isFavored)

        // The reread row is passed, so the job is handed the current true flag.
        ToggleLockFavoredJob(repository, favoured)()
        assertEquals(false, database.getWapploxxDao().observeEntities("dev-1", "anna").first().single().isFavored)
    }
}
