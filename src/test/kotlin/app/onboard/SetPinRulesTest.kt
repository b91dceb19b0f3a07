/*
 * Exercises SetPinUseCase through SetPinContinuation and checks the PIN that CheckPinUseCase reads
 * from the application's CyvazoSettings data store. A successful set returns true and stores the
 * PIN. A PIN breaking the validator's rules returns false, and so does a change whose current PIN
 * does not match. Both use cases share one settings instance, so each read sees the last write.
 */
package app.onboard

import com.bravenex.wapploxx.cyvazo.App
import android.content.Context
import androidx.datastore.core.Serializer
import androidx.test.core.app.ApplicationProvider
import com.bravenex.wapploxx.cyvazo.dto.AppSettings
import cyvazo.pin.CheckPinUseCase
import cyvazo.settings.CyvazoSettings
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetPinRulesTest {

    private val settings = ApplicationProvider.getApplicationContext<App>().cyvazoSettings
    private val setPin = SetPinUseCase(settings, Dispatchers.IO)
    private val checkPin = CheckPinUseCase(settings, Dispatchers.IO)

    /** The check AskPinViewModel.checkPin makes: the stored PIN equals the entered one. */
    private suspend fun verifies(pin: String) =
        withContext(checkPin.store) { checkPin.cyvazoSettings.getData().first().pin == pin }

    @Test
    fun aSetPinVerifiesAndAWrongOneFails() = runBlocking {
        // The current PIN is null here, as when none has been set yet.
        assertTrue(withContext(setPin.store) { SetPinContinuation(setPin, null, "abc123!").invoke() })
        assertTrue(verifies("abc123!"))
        assertFalse(verifies("abc124!"))
    }

    @Test
    fun aPinBreakingTheRulesIsNotStored() = runBlocking {
        assertFalse(SetPinContinuation(setPin, null, "12345").invoke())
        // The rejected five-character PIN leaves the stored pin null.
        assertEquals(null, settings.getData().first().pin)
    }

    @Test
    fun changingThePinNeedsTheCurrentOne() = runBlocking {
        assertTrue(SetPinContinuation(setPin, null, "first11").invoke())
        // "wrong11" does not match "first11", so the change is refused. The correct current PIN
        // then lets "second2" replace it.
        assertFalse(SetPinContinuation(setPin, "wrong11", "second2").invoke())
        assertTrue(SetPinContinuation(setPin, "first11", "second2").invoke())
        assertTrue(verifies("second2"))
        assertNotEquals(true, verifies("first11"))
    }
}
