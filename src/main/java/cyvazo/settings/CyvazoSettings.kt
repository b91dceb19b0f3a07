package cyvazo.settings

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.bravenex.wapploxx.cyvazo.dto.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import timber.log.Timber
import java.io.File

/**
 * This class is responsible for providing access to the preferences data store stored in the
 * application.
 */
class CyvazoSettings(
    context: Context,
    serializer: Serializer<AppSettings>,
) {

    /**
     * DataStore allows one active instance per file, so this store needs a single owner.
     */
    private val store = run {
        // Use an IO coroutine scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        // A lambda, so the file path is resolved only when the store first needs it.
        val path = { File(context.applicationContext.filesDir, "datastore/$DATA_STORE_PASSPHRASE") }

        DataStoreFactory.create(
            produceFile = path,
            serializer = serializer,
            scope = scope,
            migrations = emptyList(),
        )
    }

    /**
     * Updates the data within the store using the given transformation.
     *
     * @param transformation maps the current settings to the new ones.
     */
    suspend fun edit(transformation: AppSettings.() -> AppSettings) {
        store.updateData { prefs ->
            prefs.transformation()
        }
    }

    /**
     * Retrieves the data flow from the store.
     */
    fun getData() = store.data

    /**
     * Persists the boolean flag within the data store.
     */
    suspend fun setFlag(flag: Boolean) {
        // Mirror of SetToggleEdit: enabling auto-login clears biometric auth, and disabling it
        // leaves biometrics unchanged.
        edit {
            copy(
                // Only one of the options can be enabled!
                autoLogin = flag,
                biometricAuth = biometricAuth && !flag,
            )
        }
    }

    /**
     * Deletes the previous header image file and persists the new path within the data store.
     */
    suspend fun updateHeaderImage(path: String?) {
        val previous = getData().first().headerImage
        if (previous != null) {
            // Only a thrown exception is logged. A false return from delete is not reported, and
            // the new path is stored anyway.
            val result = runCatching { File(previous).delete() }
            if (result.isFailure) {
                Timber.e("Failed to header photo")
            }
        }

        edit {
            copy(
                headerImage = path,
            )
        }
    }

    private companion object {

        private const val DATA_STORE_PASSPHRASE = "CyvazoSettings"
    }
}
