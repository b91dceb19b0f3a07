package app.cameras

import androidx.test.core.app.ApplicationProvider
import app.connection.ConnectionOptions
import app.dialogs.AppNavigator
import app.nav.CyvazoSingletonComponent
import app.network.ApiService
import app.network.RequestIdInterceptor
import app.setup.JsonConfigurer
import camerastream.CameraUseCase
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel
import com.garlenor.cyvazo.api.login.LoginRequest
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import interceptor.AuthHeaderInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.serializersModuleOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import serialization.OffsetDateTimeSerializer
import standin.StandInCamera
import standin.StandInCentral
import java.time.OffsetDateTime

/** Polls the main looper until the condition holds (about 10 s at most). */
fun waitFor(what: String, condition: () -> Boolean) {
	// Up to 400 passes of 25 ms, plus the looper work, give the 10 s. Idling the main looper on
	// each pass lets main-thread posts run between checks.
	repeat(400) { if (condition()) return; Thread.sleep(25); ShadowLooper.idleMainLooper() }
	// Reaching here means all 400 checks failed; the label names the awaited condition.
	throw AssertionError("timed out: $what")
}

/** Cameras come from the central into the database; the grid shows snapshots fetched through each camera's tunnel, and retries. */
@RunWith(RobolectricTestRunner::class)
class CameraGridTest {

	/**
	 * Started first, because the central's camera entries need its port.
	 */
	private val camera = StandInCamera().start()
	private val central = StandInCentral().apply {
		users += StandInCentral.User(7, "anna", "secret")
		cameras += StandInCentral.Camera(21, "Door", httpPort = camera.port, rtspPort = 554)
	}.start()

	/**
	 * Both servers are stopped after each test, since a new pair is built per test instance.
	 */
	@After
	fun stop() { camera.stop(); central.stop() }

	@Test
	fun gridLoadsSnapshotAndRetriesAfterAFailure() = runBlocking {
		// Signs in and stores the cameras before anything reads the database.
		val component = downloadCameras()
		// single fails unless exactly one camera is stored for dev-9 and anna.
		val stored = component.cameraDao.get().observeByKey("dev-9", "anna").first().single()
		// The title and internal HTTP port must match camera 21 as the central listed it.
		assertEquals("Door" to camera.port, stored.title to stored.internalHttpPort)

		// The camera's HTTP tunnel leads to the stand-in camera; its first snapshot fails.
		component.dravarenEdgeClient.get().connect(ConnectionOptions("dev-9", "prod-1", null, null, null, null))
		System.setProperty("edge.tunnel.cam21_http", "127.0.0.1:${camera.port}")
		// Only the first snapshot request fails, which should set the retry flag.
		camera.failSnapshots = 1
		val viewModel = camerasViewModel(component)
		viewModel.startPreview()
		viewModel.getCameras("dev-9", "anna")
		// Waits until exactly one camera is shown and it is marked for retry.
		waitFor("failed snapshot") { viewModel.state.value.cameras.singleOrNull()?.retry == true }
		val failed = viewModel.state.value.cameras.single()
		// A failed snapshot leaves no image data.
		assertNull(failed.imageData)
		assertEquals("127.0.0.1", failed.cameraEntity.internalAddress)

		// The retry reuses the same camera entity that just failed.
		viewModel.retryCameraCoroutine(failed.cameraEntity)
		waitFor("snapshot") { viewModel.state.value.cameras.single().imageData != null }
		val shown = viewModel.state.value.cameras.single()
		assertTrue(!shown.retry && !shown.isLoading && shown.imageData!!.isNotEmpty())
		assertEquals(1, camera.snapshots)
	}

	@Test
	fun aCameraWithoutTunnelLeavesTheOthersTheirPreview() = runBlocking {
		// The first camera's tunnel can't be opened; the second still gets its snapshot (new ids: the
		// controllers of the other test's cameras stay cached).
		central.cameras.clear()
		central.cameras += listOf(StandInCentral.Camera(22, "Attic", httpPort = 1, rtspPort = 554),
			StandInCentral.Camera(23, "Gate", httpPort = camera.port, rtspPort = 554))
		val component = downloadCameras()
		// Connects before setting cam23's tunnel, in the same order as the first test.
		component.dravarenEdgeClient.get().connect(ConnectionOptions("dev-9", "prod-1", null, null, null, null))
		System.setProperty("edge.tunnel.cam23_http", "127.0.0.1:${camera.port}")
		val viewModel = camerasViewModel(component)
		viewModel.startPreview()
		viewModel.getCameras("dev-9", "anna")
		// Only camera 23 is awaited; camera 22's state is not asserted.
		waitFor("second camera's snapshot") { viewModel.state.value.cameras.any { it.cameraEntity.id == 23 && it.imageData != null } }
	}

	/** Signs in at the central and stores its cameras. */
	private suspend fun downloadCameras(): CyvazoSingletonComponent {
		// Reuses the app's singleton component, so its database holds the stored cameras.
		val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as CyvazoSingletonComponent
		// Builds the same contextual OffsetDateTime serializer into Json that the API models use.
		val json = Json(Json.Default, JsonConfigurer(serializersModuleOf(OffsetDateTime::class, OffsetDateTimeSerializer)))
		val auth = AuthHeaderInterceptor()
		// The base URL has no port; the central's port goes to RequestIdInterceptor instead.
		val api = Retrofit.Builder().baseUrl("http://127.0.0.1")
			.client(OkHttpClient.Builder().addInterceptor(RequestIdInterceptor(central.port)).addInterceptor(auth).build())
			.addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build().create(ApiService::class.java)
		// The token is put on the shared interceptor before the download, so later calls carry it.
		auth.authToken = api.login(LoginRequest("anna", "secret", null)).token
		DownloadCamerasUseCase(api, component.cameraDao.get(), component.analyticsManager.get(), Dispatchers.IO)
			.downloadCameras("dev-9", "anna")
		return component
	}

	/**
	 * Both factory lambdas call the component on each use instead of capturing one instance.
	 */
	private fun camerasViewModel(component: CyvazoSingletonComponent) = CamerasViewModel(component.getCamerasUseCase.get(),
		CameraUseCase.Factory({ component.cameraSession.get() }, { Dispatchers.IO as CoroutineDispatcher }),
		AppNavigator(), component.cameraTunnelsManager.get())
}
