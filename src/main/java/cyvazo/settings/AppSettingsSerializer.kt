package cyvazo.settings

import androidx.datastore.core.Serializer
import com.bravenex.wapploxx.cyvazo.dto.AppSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import storage.FileHandler
import java.io.InputStream
import java.io.OutputStream

/**
 * This class is responsible for serialising/deserialising app settings into/from a JSON format.
 */
class AppSettingsSerializer(
    private val fileHandler: FileHandler,
    private val serializer: Json,
    private val settings: AppSettings,
) : Serializer<AppSettings> {

    /**
     * Returned for an empty stream and for contents that fail to decode.
     */
    override val defaultValue: AppSettings
        get() = settings

    /**
     * This override function is meant to deserialize the provided [InputStream] into the
     * [AppSettings] instance.
     */
    override suspend fun readFrom(input: InputStream): AppSettings {
        // A stream that reports no available bytes is treated as empty, so decoding is skipped.
        return if (input.available() == 0) {
            defaultValue
        } else {
            try {
                val byteArray = fileHandler.readBytes(input = input)
                val infoJson = byteArray.toString(Charsets.UTF_8)
                serializer.decodeFromString(infoJson)
            } catch (e: Exception) {
                // Any read or decode failure is logged and replaced by the defaults rather than
                // rethrown.
                FirebaseCrashlytics.getInstance().recordException(e)

                defaultValue
            }
        }
    }

    /**
     * This override function is meant to serialize the provided [AppSettings] instance into the
     * [OutputStream].
     */
    override suspend fun writeTo(t: AppSettings, output: OutputStream) {
        try {
            val infoStr = serializer.encodeToString(t)
            val infoBy = infoStr.toByteArray(Charsets.UTF_8)
            fileHandler.writeBytes(bytes = infoBy, output = output)
        } catch (e: Exception) {
            // A failed write is logged and rethrown, so updateData fails and the old data is kept.
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }
}
