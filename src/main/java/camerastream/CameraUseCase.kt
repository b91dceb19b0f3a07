/*
 * Gives screens suspend operations on one stored camera: live state, tours, presets, image and
 * record queries, snapshots, movement, zoom and output or night-vision switches. Every operation
 * first calls loadState, which turns the entity into an IPCamera and gets a controller from the
 * session on the session's dispatcher. It then runs the matching task object or extension
 * coroutine on `dispatcher`, passing that controller as argument or receiver. Nothing is cached
 * between calls, so operations need no set-up call and can be called in any order. Factory
 * supplies the session and dispatcher.
 */
package camerastream

import app.camera.controller.CameraControllerForCameraBlock
import app.camera.controller.CameraSession
import app.camera.coroutine.GoToPresetCoroutine
import app.camera.coroutine.ICCameraController
import app.camera.coroutine.LoadImageTask
import app.camera.coroutine.LoadImagesTask
import app.camera.coroutine.LoadPresetsTask
import app.camera.coroutine.LoadRecordsTask
import app.camera.coroutine.LoadSnapshotTask
import app.camera.coroutine.LoadToursTask
import app.camera.coroutine.LoadVideoSourceTask
import app.camera.coroutine.MoveTask
import app.camera.coroutine.readOutputConfigCoroutine
import app.camera.coroutine.readOutputStateCoroutine
import app.camera.coroutine.setNightVisionStateCoroutine
import app.camera.coroutine.setOutputStateCoroutine
import app.camera.coroutine.startTourCoroutine
import app.camera.coroutine.stopTourCoroutine
import app.camera.coroutine.videoSourceForRecordCoroutine
import app.camera.coroutine.zoomCoroutine
import app.screen.UseCase
import com.bravenex.ipcamapi.data.ICIOConfig
import com.bravenex.ipcamapi.data.ICImage
import com.bravenex.ipcamapi.data.ICMovement
import com.bravenex.ipcamapi.data.ICPreset
import com.bravenex.ipcamapi.data.ICRecord
import com.bravenex.ipcamapi.data.ICState
import com.bravenex.ipcamapi.data.ICTour
import com.bravenex.ipcamapi.data.ICVideoQuality
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import com.bravenex.ipcamapi.data.ICZoom
import com.bravenex.ipcamapi.data.IPCamera
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import java.time.Instant
import kotlinx.coroutines.NonCancellable

/**
 * Keeps only the entity and the session; the controller is fetched again on every public call, so
 * two calls may act on whatever controllers the session returns for them.
 */
class CameraUseCase(
    private val camera: CameraEntity,
    private val controller: CameraSession,
    backgroundDispatcher: CoroutineDispatcher,
) : UseCase(backgroundDispatcher) {

    /**
     * Returns the state flow of the controller obtained for this call; the two toggle methods
     * below write into a controller's flow the same way.
     */
    suspend fun getState(): StateFlow<ICCameraController.ControllerState> =
        loadState().state

    /**
     * The tour runs through the extension coroutine with the controller as receiver; stopTour
     * below mirrors it.
     */
    suspend fun startTour(tour: ICTour) {
        with(loadState()) {
            withContext(dispatcher) { startTourCoroutine(tour) }
        }
    }


    suspend fun stopTour(tour: ICTour) {
        with(loadState()) {
            withContext(dispatcher) { stopTourCoroutine(tour) }
        }
    }

    /**
     * Read, copy and write of the flow value: Low becomes High, and any other quality, including
     * High, becomes Low.
     */
    suspend fun toggleQuality() {
        val state = loadState().state
        state.value = state.value.let { it.copy(quality = if (it.quality == ICVideoQuality.Low) ICVideoQuality.High else ICVideoQuality.Low) }
    }

    /**
     * Flips only the sound flag; quality and the other fields are carried over by copy.
     */
    suspend fun toggleSound() {
        val state = loadState().state
        state.value = state.value.let { it.copy(sound = !it.sound) }
    }

    /**
     * The task gets the controller, the image and awaitCount unchanged, and its result replaces
     * nothing in place: the caller receives a new ICImage value.
     */
    suspend fun loadImage(image: ICImage, awaitCount: Int) : ICImage {
        with(loadState()) {
            return withContext(dispatcher) { LoadImageTask(this@with, image, awaitCount)() }
        }
    }

    suspend fun loadImages(start: Instant, end: Instant, maxCount: Int, reload: Boolean) : List<ICImage>{
        with(loadState()) {
            // The task takes reload before maxCount, the reverse of this method's parameter order.
            return withContext(dispatcher) { LoadImagesTask(this@with, start, end, reload, maxCount)() }
        }
    }

    suspend fun loadPresets(): List<ICPreset> {
        with(loadState()) {
            return withContext(dispatcher) { LoadPresetsTask(this@with)() }
        }
    }

    suspend fun loadRecords(start: Instant, end: Instant, reload: Boolean): List<ICRecord>{
        with(loadState()) {
            return withContext(dispatcher) { LoadRecordsTask(this@with, start, end, reload)() }
        }
    }

    /**
     * The task takes fromMqtt first and the controller second, unlike the other task constructors
     * here.
     */
    suspend fun loadSnapshot(awaitCount: Int, fromMqtt: Boolean): ByteArray {
        with(loadState()) {
            return withContext(dispatcher) { LoadSnapshotTask(fromMqtt, this@with, awaitCount)() }
        }
    }

    suspend fun loadTours(): List<ICTour> {
        with(loadState()) {
            return withContext(dispatcher) { LoadToursTask(this@with)() }
        }
    }

    suspend fun loadVideoSource(): ICVideoSourceURL {
        with(loadState()) {
            return withContext(dispatcher) { LoadVideoSourceTask(this@with)() }
        }
    }


    suspend fun move(movement: ICMovement) {
        with(loadState()) {
            withContext(dispatcher) { MoveTask(this@with, movement)() }
        }
    }

    /**
     * Unlike the task classes, the output and night-vision calls are extension coroutines resolved
     * on the controller receiver.
     */
    suspend fun readOutputConfig(): ICIOConfig {
        with(loadState()) {
            return withContext(dispatcher) { readOutputConfigCoroutine() }
        }
    }

    suspend fun readOutputState() : ICState {
        with(loadState()) {
            return withContext(dispatcher) { readOutputStateCoroutine() }
        }
    }

    suspend fun setNightVisionState(state: ICState) : Unit {
        with(loadState()) {
            withContext(dispatcher) { setNightVisionStateCoroutine(state) }
        }
    }

    suspend fun setOutputState(state: ICState) : Unit {
        with(loadState()) {
            withContext(dispatcher) { setOutputStateCoroutine(state) }
        }
    }

    suspend fun goToPreset(preset: ICPreset) {
        with(loadState()) {
            withContext(dispatcher) { GoToPresetCoroutine(this@with, preset)() }
        }
    }

    /**
     * The record and image count go unchanged to the coroutine, which produces a playback URL
     * instead of the live source from loadVideoSource.
     */
    suspend fun videoSourceForRecord(
        record: ICRecord,
        imgCount: Int,
    ): ICVideoSourceURL {
        with(loadState()) {
            return withContext(
                dispatcher) {
                videoSourceForRecordCoroutine(record, imgCount)
            }
        }
    }

    suspend fun zoom(position: ICZoom) {
        with(loadState()) {
            withContext(dispatcher) { zoomCoroutine(position) }
        }
    }

    /**
     * Provider.get() runs on each create, so each use case holds the session and dispatcher the
     * providers hand out at that moment.
     */
    class Factory(
        private val cameraControllerManager: @JvmSuppressWildcards javax.inject.Provider<CameraSession>,
        private val backgroundDispatcher: @JvmSuppressWildcards javax.inject.Provider<CoroutineDispatcher>,
    ) {
        fun create(
            cameraEntity: CameraEntity,
        ) = CameraUseCase(
            camera = cameraEntity,
            controller = cameraControllerManager.get(),
            backgroundDispatcher = backgroundDispatcher.get(),
        )
    }

    // Builds the API camera from the stored entity and obtains its controller from the session.
    suspend fun loadState(): ICCameraController {
        // The id is passed as its string form; the other entity fields map one to one onto the
        // positional parameters, and the trailing constants do not depend on the entity.
        val ipCamera = IPCamera(
                camera.id.toString(),
                camera.username,
                camera.password,
                camera.internalAddress,
                camera.externalAddress,
                camera.internalHttpPort,
                camera.externalHttpPort,
                camera.internalRtspPort,
                camera.externalRtspPort,
                0,
                0,
                camera.title,
                null,
                false,
                0,
                0,
        )

        // NonCancellable lets the controller lookup finish even if the calling coroutine is
        // cancelled meanwhile, and controller.dispatcher keeps the lookup on the session's own
        // dispatcher.
        return withContext(
            controller.dispatcher + NonCancellable) {
            // The block is built from the session and the camera and invoked with the current
            // coroutine scope; its result is the controller every public method uses.
            CameraControllerForCameraBlock(controller, ipCamera)(this) }
    }
}
