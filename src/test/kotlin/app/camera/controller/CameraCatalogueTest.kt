package app.camera.controller

import androidx.test.core.app.ApplicationProvider
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.nav.CyvazoSingletonComponent
import app.pelnera.SearchCameraUpdatesContinuation
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaViewModel
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.InetSocketAddress

/** The camera catalogue is copied from the asset, fetched from its URL (res cameras_file_url) at start and from settings. */
@RunWith(RobolectricTestRunner::class)
class CameraCatalogueTest {

	companion object {
		// The catalogue URL is the resource string http://127.0.0.1:8480/camera_models.json; the
		// server runs before the app starts, so the app's start-up update reaches it.
		@Volatile var served = catalogue("2")
		var fetches = 0
		private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8480), 0).apply {
			createContext("/camera_models.json") { it.use { ex ->
				fetches++
				val bytes = served.toByteArray()
				ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.write(bytes)
			} }
			start()
		}

		fun catalogue(version: String) =
			"""{"version":"$version","models":[{"model":"M-$version","handler":"ICCamHIK","traits":["records"]}]}"""

		@JvmStatic @AfterClass fun stop() = server.stop(0)
	}

	@Test
	fun catalogueComesFromAssetThenStartThenSettings() = runBlocking {
		val app = ApplicationProvider.getApplicationContext<App>()
		val manager = app.cameraModelsManager
		for (i in 0 until 100) { if (manager.supportedModels.version == "2") break; Thread.sleep(50); ShadowLooper.idleMainLooper() }
		assertEquals("fetched $fetches", "2", manager.supportedModels.version)
		assertEquals("M-2", manager.findModel("M-2").model)
		assertEquals(catalogue("2"), File(app.filesDir, "camera_models.json").readText())

		// Settings' check for updates fetches even inside the interval and shows the new version.
		served = catalogue("3")
		val component = app.generatedComponent() as CyvazoSingletonComponent
		val dialogs = DialogManager().apply { activity = Robolectric.buildActivity(MainActivity::class.java).setup().get() }
		val viewModel = PelneRaViewModel(manager, component.analyticsManager.get(), dialogs, AppNavigator(),
			component.cyvazoSettings.get(), app, component.helpPageResolver.get(), component.cyvazoBillingClient.get())
		SearchCameraUpdatesContinuation(viewModel)
		assertEquals("3", viewModel.state.value.cameraDatabaseVersion)

		// Inside the interval an unforced update does not fetch.
		val before = fetches
		manager.updateCameraModels(false)
		assertEquals(before, fetches)

		// Without a local file (first run) the asset is copied and read.
		File(app.filesDir, "camera_models.json").delete()
		val fresh = CameraModelsManager(app, component.okHttpClient.get(), component.json.get())
		fresh.updateCameraModels(false)
		assertEquals("1", fresh.supportedModels.version)
		assertEquals("HUNT-HLC-79", fresh.findModel("HUNT-HLC-79").model)
	}
}
