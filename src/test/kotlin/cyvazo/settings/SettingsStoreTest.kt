package cyvazo.settings

import com.bravenex.wapploxx.cyvazo.App
import androidx.datastore.core.Serializer
import androidx.test.core.app.ApplicationProvider
import app.keystore.AesKeyManager
import app.keystore.StandInAndroidKeyStore
import com.bravenex.wapploxx.cyvazo.dto.AppSettings
import crypto.DataEncryptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    @Test
    fun encryptedSettingsRoundTrip() = runBlocking {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val encryptor = DataEncryptor(AesKeyManager("PreferenceDataStoreKey", keyStore, "AndroidKeyStore"))

        val out = ByteArrayOutputStream()
        encryptor.writeBytes("secret".toByteArray(), out)
        assertArrayEquals("secret".toByteArray(), encryptor.readBytes(ByteArrayInputStream(out.toByteArray())))

        // The app's own store: JSON through the same encryptor.
        val settings = ApplicationProvider.getApplicationContext<App>().cyvazoSettings
        settings.edit { copy(username = "Anna") }
        settings.setFlag(true)
        val stored = settings.getData().first()
        assertEquals("Anna", stored.username)
        assertEquals(true, stored.autoLogin)
    }
}
