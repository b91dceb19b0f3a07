/*
 * Bundles the database, settings and Android context that deleteAppDataOnClick wipes, with a
 * dispatcher for UseCase.
 */
package cyvazo.pin

import android.content.Context
import com.bravenex.wapploxx.cyvazo.database.CyvazoDatabase
import app.screen.UseCase
import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.CoroutineDispatcher

class DeleteAppDataUseCase(
    val cyvazoDatabase: CyvazoDatabase,
    val cyvazoSettings: CyvazoSettings,
    val context: Context,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher)
