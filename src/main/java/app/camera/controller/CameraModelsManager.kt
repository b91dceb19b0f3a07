/*
 * Keeps the list of supported camera models and turns a model into a connection object. The list
 * comes from a local JSON file, which is seeded from a bundled asset and replaced by a remote
 * download when that download is due. Until updateCameraModels has loaded something, findModel
 * searches an empty SupportedModels. The time of the last successful download is kept in shared
 * preferences and decides when the next download may run.
 */
package app.camera.controller

import android.content.Context
import app.camera.CameraConnection
import app.camera.liteon.LiteonCamera
import api.HikCamera
import hunt.HuntCamera
import camera.vivotek.VivotekCamera
import camera.raylios.ICCamRaylios
import ipcam.zavio.ZavioCamera
import com.bravenex.ipcamapi.data.CameraModel
import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.data.SupportedModels
import com.bravenex.ipcamapi.exception.UnknownCameraClass
import com.bravenex.ipcamapi.exception.UnknownCameraModel
import com.bravenex.wapploxx.cyvazo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import java.time.Instant
import java.util.Date

class CameraModelsManager(context: Context, client: OkHttpClient, private val json: Json) {
    companion object {
        /**
         * This list lives in the companion object, so it is shared by every instance; any trait
         * named here is removed from each model stored in supportedModels.
         */
        private val excludedTraits: MutableList<String> = ArrayList()
    }

    private val prefs = context.getSharedPreferences(
        "CameraModelsManager",
        Context.MODE_PRIVATE
    )

    /**
     * Holds the filtered models. It is empty until a load succeeds and is replaced whole on every
     * load.
     */
    var supportedModels = SupportedModels()
    /**
     * Number of seconds a downloaded file counts as fresh before another download is tried.
     */
    private val updateIntervalSeconds = context.resources.getInteger(R.integer.cameras_file_update_every)
    private val remoteFile: RemoteFile = RemoteFile(
        context.getString(R.string.cameras_file_asset),
        context.getString(R.string.cameras_file_url),
        context.getString(R.string.cameras_file_name),
        context,
        client
    )

    // Parses the models JSON and keeps a copy without the excluded traits; returns the unfiltered models.
    private fun loadSupportedModels(content: String): SupportedModels {
        val models = json.decodeFromString<SupportedModels>(content)
        supportedModels = models.copy(
            models = models.models.map { model ->
                model.copy(traits = model.traits.filter { !excludedTraits.contains(it) })
            }
        )
        return models
    }

    /**
     * The handler string must match one of these names exactly, case included; any other value
     * throws UnknownCameraClass.
     */
    fun createCameraHandler(model: CameraModel, url: ICCameraURL): CameraConnection {
        return when (model.handler) {
            "ICCamLiteon" -> LiteonCamera(url, model)
            "ICCamHIK" -> HikCamera(url, model)
            "ICCamHunt" -> HuntCamera(url, model)
            "ICCamVivotek" -> VivotekCamera(url, model)
            "ICCamRaylios" -> ICCamRaylios(url, model)
            "ICCamZavio" -> ZavioCamera(url,model)
            else -> throw UnknownCameraClass(model.handler)
        }
    }

    /**
     * Searches the filtered list, so excluded traits are already gone; the first model with an
     * equal name wins, and no match throws.
     */
    fun findModel(modelName: String): CameraModel {
        return supportedModels.models.find {it.model == modelName}
            ?: throw UnknownCameraModel(modelName)
    }

    fun lastUpdateTime(): Instant {
        // A stored value of 0 or less means no download has been recorded yet, and the current
        // time is returned instead.
        val timeLong = prefs.getLong("last_camera_files_update", -1)
        return if (timeLong > 0) Instant.ofEpochMilli(timeLong) else Instant.now()
    }

    suspend fun updateCameraModels(forceUpdate: Boolean) {
        withContext(Dispatchers.IO) {
            val local = LocalJsonReader(remoteFile).read()

            // Try what we have locally first, then fetch the remote file.
            try {
                loadSupportedModels(local)
            } catch (e: Exception) {
                remoteFile.copyAssetToFile()
                loadSupportedModels(LocalJsonReader(remoteFile).read())
            }

            // A fetch is skipped while the last successful one is younger than the interval.
            val last = prefs.getLong("last_camera_files_update", -1)
            // Example: with an interval of 86400 and the last download at T, a call at T+3600
            // finds T+86400 after now, so it returns unless forced.
            if (
                last > 0 && Instant.ofEpochMilli(last).plusSeconds(updateIntervalSeconds.toLong()).isAfter(Instant.now())
                && !forceUpdate
            ) {
                return@withContext
            }

            val remote = withContext(Dispatchers.Default) {
                RemoteFileModifiedFetcher(remoteFile).fetch()
            } ?: return@withContext
            // Parsing comes before writing, so content that fails to decode throws here and is
            // never stored on disk or timestamped.
            loadSupportedModels(remote)
            remoteFile.writeLocal(remote)
            prefs.edit().putLong("last_camera_files_update", Date().time).apply()
        }
    }
}
