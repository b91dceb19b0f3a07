package camerastream

import androidx.test.core.app.ApplicationProvider
import app.cameras.waitFor
import app.nav.CyvazoSingletonComponent
import com.bravenex.ipcamapi.data.ICMovement
import com.bravenex.ipcamapi.data.ICPreset
import com.bravenex.ipcamapi.data.ICTour
import com.bravenex.ipcamapi.data.ICZoom
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.PresetEntity
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CameraPresetsViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInCamera

/** Camera entity reaching the stand-in camera directly, and the use-case factory as the component builds it. */
fun standInCameraSetup(camera: StandInCamera, id: Int): Pair<CameraEntity, CameraUseCase.Factory> {
	val app = ApplicationProvider.getApplicationContext<App>()
	waitFor("camera catalogue") { app.cameraModelsManager.supportedModels.models.isNotEmpty() }
	val component = app.generatedComponent() as CyvazoSingletonComponent
	return CameraEntity(id, "dev-9", "anna", 0, "Cam $id", "admin", "admin", "127.0.0.1", "127.0.0.1",
		camera.port, camera.port, 554, 554) to
		CameraUseCase.Factory({ component.cameraSession.get() }, { Dispatchers.IO as CoroutineDispatcher })
}

/** J22: PTZ move and zoom reach the camera; the presets and tours sheet lists, goes to, starts and stops them. */
@RunWith(RobolectricTestRunner::class)
class PtzPresetsToursTest {

	private val camera = StandInCamera().start().apply {
		presets += listOf(StandInCamera.Preset(1, "Gate"), StandInCamera.Preset(2, "Off", enabled = false), StandInCamera.Preset(40, "High"))
		patrols += listOf(StandInCamera.Patrol(1, "Round"), StandInCamera.Patrol(2, "Idle", enabled = false))
	}

	@After
	fun stop() = camera.stop()

	@Test
	fun ptzMovesZoomsAndRunsPresetsAndTours() = runBlocking {
		val (entity, factory) = standInCameraSetup(camera, 31)
		val ptz = PtzViewModel(entity, factory)
		ptz.move(ICMovement.Up)
		waitFor("tilt") { camera.tilt == 60 }
		ptz.move(ICMovement.Left)
		ptz.zoom(ICZoom.In)
		waitFor("pan and zoom") { camera.pan == -60 && camera.zoom == 60 }
		waitFor("model") { ptz.state.value.cameraModel?.model == "DS-2DE2A404IW-DE3" }

		// Only enabled presets up to id 32 and enabled tours are offered.
		val sheet = CameraPresetsViewModel(entity, factory)
		waitFor("sheet") { !sheet.state.value.isLoading && sheet.state.value.toursPresets.isNotEmpty() }
		assertEquals(listOf(Triple(1, "Gate", false), Triple(1, "Round", true)),
			sheet.state.value.toursPresets.map { (it as PresetEntity).run { Triple(identifier, title, isTour) } })

		sheet.presetRepository.goToPreset(ICPreset(1, "Gate"))
		assertEquals(1, camera.preset)
		sheet.presetRepository.startTour(ICTour(1, "Round"))
		assertEquals(1, camera.runningPatrol)
		sheet.presetRepository.stopTour(ICTour(1, "Round"))
		assertEquals(null, camera.runningPatrol)
	}
}
