/*
 * Runs a user code through its whole path in AddControlUseCase, with a QR decoder and
 * InsertControlUserUseCase that share one in-memory SQLCipher-backed Room database. The code text
 * is parsed into user details and a control name. The pair is stored as a ControlWithUser and read
 * back through the control DAO's getAllWithUsers flow. Then the same text is parsed again and now
 * meets its stored user. The order matters: the last parse can only report UserAlreadyAdded
 * because the insert ran before it.
 */
package app.fragment.base

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravenex.wapploxx.cyvazo.database.CyvazoDatabase
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user code (scanned or typed) adds the control and its user; the same code again is known. */
@RunWith(RobolectricTestRunner::class)
class AddControlUseCaseTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * One database is built per test instance and closed after the test.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, CyvazoDatabase::class.java)
        .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes("passphrase".toCharArray())))
        .build()

    @After
    fun close() = database.close()

    @Test
    fun userCodeAddsControl() = runBlocking {
        val decoder = QRDecoderUseCase(context, Dispatchers.IO)
        val users = InsertControlUserUseCase(database.getControlUserDao(), database.getUsageHistoryDao(), Dispatchers.IO)
        val addControl = AddControlUseCase(decoder, database.getDravarenControlDao(), users, context, Dispatchers.IO)
        // Each field travels as a query parameter. username and password come back in the parsed
        // details and the stored user, and deviceId comes back in the stored control.
        val code = "user?username=anna&password=secret&deviceId=dev-1&productId=prod-1&serverKey=sk" +
            "&serverConnectToken=sct&fingerprint=fp-1&role=User"

        // The manual entry marks a user code as complete; other text is unrecognized.
        assertEquals(QRDecoderUseCase.Result.Decoded, decoder.decode(code))
        // Plain text gives the InvalidQr result rather than throwing.
        assertEquals(AddControlUseCase.AddControlResult.InvalidQr, addControl.parseQr("hello"))

        // The cast fails the test if a valid user code yields any other result.
        val parsed = addControl.parseQr(code) as AddControlUseCase.AddControlResult.QrWithUserDetails
        assertEquals("anna", parsed.details.username)
        // Stored as the routers build it (ParseQrAsyncContinuation / AddControlManualAddJob).
        addControl.insertControlWithUserAfterSuccessfulUUIDCheck(
            ControlWithUser(DravarenControlEntity(parsed.details, parsed.controlName), ControlUserEntity(parsed.details))
        )
        // single() also proves that exactly one control was stored.
        val stored = database.getDravarenControlDao().getAllWithUsers().first().single()
        assertEquals("dev-1", stored.controlEntity.deviceId)
        assertEquals(parsed.controlName, stored.controlEntity.name)
        assertEquals("secret", stored.userEntities.single().password)

        // Only the type of the result is checked here, not its contents.
        assertTrue(addControl.parseQr(code) is AddControlUseCase.AddControlResult.UserAlreadyAdded)
    }
}
