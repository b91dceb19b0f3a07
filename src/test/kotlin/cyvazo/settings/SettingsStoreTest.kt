package cyvazo.settings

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
        // Robolectric has no AndroidKeyStore provider: the stand-in from stubs/ serves it.
        StandInAndroidKeyStore.install()
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val encryptor = DataEncryptor(AesKeyManager("PreferenceDataStoreKey", keyStore, "AndroidKeyStore"))

        val out = ByteArrayOutputStream()
        encryptor.writeBytes("secret".toByteArray(), out)
        assertArrayEquals("secret".toByteArray(), encryptor.readBytes(ByteArrayInputStream(out.toByteArray())))

        // The store itself, with JSON through the encryptor as AppSettingsSerializer does.
        val serializer = object : Serializer<AppSettings> {
            override val defaultValue = AppSettings()
            override suspend fun readFrom(input: InputStream): AppSettings =
                if (input.available() == 0) defaultValue
                else Json.decodeFromString(encryptor.readBytes(input).toString(Charsets.UTF_8))
            override suspend fun writeTo(t: AppSettings, output: OutputStream) =
                encryptor.writeBytes(Json.encodeToString(AppSettings.serializer(), t).toByteArray(), output)
        }
        val settings = CyvazoSettings(ApplicationProvider.getApplicationContext(), serializer)
        settings.edit { copy(username = "Anna") }
        settings.setFlag(true)
        val stored = settings.getData().first()
        assertEquals("Anna", stored.username)
        assertEquals(true, stored.autoLogin)
    }
}
