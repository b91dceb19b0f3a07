package camerastream

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravenex.wapploxx.cyvazo.R
import app.cameras.waitFor
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInCamera
import standin.StandInCentral

/** Camera entity reaching the stand-in camera directly, and the use-case factory as the component builds it. */
fun standInCameraSetup(camera: StandInCamera, id: Int): Pair<CameraEntity, CameraUseCase.Factory> {
	val app = ApplicationProvider.getApplicationContext<App>()
	waitFor("camera catalogue") { app.cameraModelsManager.supportedModels.models.isNotEmpty() }
	val component = app.generatedComponent() as CyvazoSingletonComponent
	return CameraEntity(id, "dev-9", "anna", 0, "Cam $id", "admin", "admin", "127.0.0.1", "127.0.0.1",
		camera.port, camera.port, 554, 554) to
		CameraUseCase.Factory({ component.cameraSession.get() }, { Dispatchers.IO as CoroutineDispatcher })
}

/** On the pager, PTZ move and zoom reach the camera and the PTZ button puts the arrows away again; the presets and tours sheet lists them, goes to a preset, starts a tour and stops it for a preset. */
@RunWith(RobolectricTestRunner::class)
class PtzPresetsToursTest {

	private val camera = StandInCamera().start().apply {
		presets += listOf(StandInCamera.Preset(1, "Gate"), StandInCamera.Preset(2, "Off", enabled = false), StandInCamera.Preset(40, "High"))
		patrols += listOf(StandInCamera.Patrol(1, "Round"), StandInCamera.Patrol(2, "Idle", enabled = false))
	}

	private val central = StandInCentral().start()

	@After
	fun stop() { camera.stop(); central.stop() }

	@Test
	fun ptzMovesZoomsAndRunsPresetsAndTours() {
		val (activity, page) = openPager(camera, central, 31, rtsp = false)
		// The PTZ button lays the arrows over the stream once the camera model allows moving; it is
		// tapped while the camera's further states are still queued for the main thread.
		waitFor("ptz button") { activity.findViewById<View>(R.id.cameras_pager_ptz).isShown }
		Thread.sleep(500)
		activity.findViewById<View>(R.id.cameras_pager_ptz).performClick()
		waitFor("ptz") { activity.findViewById<View>(R.id.ptz_img_move_up_arrow)?.visibility == View.VISIBLE }
		activity.findViewById<View>(R.id.ptz_img_move_up_arrow).performClick()
		waitFor("tilt") { camera.tilt == 60 }
		activity.findViewById<View>(R.id.ptz_img_move_left_arrow).performClick()
		activity.findViewById<View>(R.id.ptz_img_zoom_in_icon).performClick()
		waitFor("pan and zoom") { camera.pan == -60 && camera.zoom == 60 }
		// A second tap puts the arrows away again.
		activity.findViewById<View>(R.id.cameras_pager_ptz).performClick()
		waitFor("ptz gone") { activity.findViewById<View>(R.id.ptz_img_move_up_arrow) == null && page.childFragmentManager.findFragmentByTag("ptz") == null }

		// The sheet offers only enabled presets up to id 32, or enabled tours; a tap runs one.
		val sheets = page.requireParentFragment().childFragmentManager
		fun pick(filter: Int, titles: List<String>) {
			waitFor("sheet closed") { sheets.findFragmentByTag("presets") == null }
			activity.findViewById<View>(R.id.cameras_pager_tour).performClick()
			var sheet: CameraPresetsFragment? = null
			waitFor("sheet") { (sheets.findFragmentByTag("presets") as? CameraPresetsFragment)?.takeIf { it.view != null }?.also { sheet = it } != null }
			sheet!!.requireView().findViewById<View>(filter).performClick()
			val list = sheet!!.requireView().findViewById<RecyclerView>(R.id.preset_tour_list_tours_presets)
			waitFor("list") { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_preset_title).text.toString() } == titles }
			list.getChildAt(0).performClick()
		}
		pick(R.id.presets_tours_show_presets, listOf("Gate"))
		waitFor("preset") { camera.preset == 1 }
		pick(R.id.presets_tours_show_tours, listOf("Round"))
		waitFor("tour") { camera.runningPatrol == 1 }
		// The running tour is remembered: a preset stops it first; then a tour tap starts it again, and the next stops it.
		pick(R.id.presets_tours_show_presets, listOf("Gate"))
		waitFor("tour stopped") { camera.runningPatrol == null }
		pick(R.id.presets_tours_show_tours, listOf("Round"))
		waitFor("tour again") { camera.runningPatrol == 1 }
		pick(R.id.presets_tours_show_tours, listOf("Round"))
		waitFor("tour stopped again") { camera.runningPatrol == null }
	}
}
