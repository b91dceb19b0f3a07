package camerastream

import android.graphics.SurfaceTexture
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cameras.waitFor
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerFragment
import com.bravenex.wapploxx.cyvazo.screen.details.openLoggedInGraph
import lt.priretor.rtspclient.StreamView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodec
import standin.StandInCamera
import standin.StandInCentral

/** Opens the pager on the stand-in [camera] as camera [id] of the stand-in [central] as a user does (the logged-in control's cameras tab, then the camera's tile), its HTTP tunnel to the camera (its RTSP one too when [rtsp]). */
fun openPager(camera: StandInCamera, central: StandInCentral, id: Int, rtsp: Boolean): Pair<MainActivity, CameraStreamFragment> {
	val app = ApplicationProvider.getApplicationContext<App>()
	waitFor("camera catalogue") { app.cameraModelsManager.supportedModels.models.isNotEmpty() }
	central.users += StandInCentral.User(7, "anna", "secret")
	central.cameras += StandInCentral.Camera(id, "Gate", camera.port, camera.rtspPort)
	System.setProperty("edge.tunnel.cam${id}_http", "127.0.0.1:${camera.port}")
	if (rtsp) System.setProperty("edge.tunnel.cam${id}_rtsp", "127.0.0.1:${camera.rtspPort}")

	val activity = openLoggedInGraph(central)
	waitFor("cameras tab") { activity.findViewById<View>(R.id.camerasGridFragment)?.isShown == true }
	activity.findViewById<View>(R.id.camerasGridFragment).performClick()
	waitFor("tile") { activity.findViewById<RecyclerView>(R.id.cameras_list)?.childCount == 1 }
	activity.findViewById<RecyclerView>(R.id.cameras_list).getChildAt(0).performClick()
	var streamView: StreamView? = null
	waitFor("stream page") { activity.findViewById<StreamView>(R.id.camera_stream_view)?.also { streamView = it } != null }
	// Robolectric draws no TextureView: its texture is handed over as the render thread would.
	streamView!!.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 240)
	val pager = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
		.filterIsInstance<CamerasPagerFragment>().single()
	return activity to pager.childFragmentManager.fragments.filterIsInstance<CameraStreamFragment>().single()
}

/** The camera pager plays the camera's live stream through its RTSP tunnel, its quality, sound, night vision and alarm output buttons switch the stream and the camera, and a snapshot is saved to the pictures. */
@RunWith(RobolectricTestRunner::class)
class CameraStreamTest {

	private val camera = StandInCamera().start()
	private val central = StandInCentral().start()
	// Robolectric's MediaCodec stands in for the device's H.264 decoder; this one notes its input.
	private val decoded = java.util.concurrent.CopyOnWriteArrayList<List<Byte>>()
	init {
		ShadowMediaCodec.addDecoder("video/avc", ShadowMediaCodec.CodecConfig(1024, 1024) { input, _ ->
			decoded += ByteArray(input.remaining()).also { input.get(it) }.toList()
		})
	}

	@After
	fun stop() { camera.stop(); central.stop(); ShadowMediaCodec.clearCodecs() }

	@Test
	fun pagerPlaysTheStreamAndTogglesNightVision() {
		val (activity, page) = openPager(camera, central, 41, rtsp = true)
		waitFor("running") { page.viewModel.state.value.run { !loading && !showRetry } }
		assertEquals(listOf("/h.264/ch1/sub/av_stream"), camera.plays)
		// The slice reaches the decoder as an Annex B unit.
		waitFor("decoded frame") { decoded.any { it.take(5) == listOf<Byte>(0, 0, 0, 1, 0x65) } }

		val nightVision = activity.findViewById<View>(R.id.cameras_pager_nightvision)
		waitFor("night vision button") { nightVision.visibility == View.VISIBLE }
		nightVision.performClick()
		waitFor("night") { camera.dayNightFilter == "night" }
		activity.findViewById<View>(R.id.cameras_pager_alarm).performClick()
		waitFor("alarm output on") { camera.outputState == "high" }
		activity.findViewById<View>(R.id.cameras_pager_quality).performClick()
		waitFor("high quality") { "/h.264/ch1/main/av_stream" in camera.plays }
		// Sound on restarts the stream with audio.
		val plays = camera.plays.size
		activity.findViewById<View>(R.id.cameras_pager_sound).performClick()
		waitFor("sound") { page.viewModel.state.value.run { audioEnabled && !loading } && camera.plays.size > plays }

		// The snapshot goes to the pictures folder through MediaStore, and the saved note shows.
		shadowOf(activity.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
		activity.findViewById<View>(R.id.cameras_pager_snapshot).performClick()
		waitFor("saved") { activity.supportFragmentManager.findFragmentByTag("InfoDialog") != null }
		ShadowLooper.idleMainLooper()
		assertEquals(activity.getString(R.string.traits_hud_snapshot_saved), (activity.supportFragmentManager.findFragmentByTag("InfoDialog")
			as DialogFragment).dialog!!.findViewById<TextView>(android.R.id.message).text.toString())
		val saved = shadowOf(activity.contentResolver).insertStatements.single().contentValues
		assertEquals("Pictures//wAppLoxx/", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
	}

	@Test
	fun withoutATunnelRetryShowsAndPlaysOnceItOpens() {
		val (activity, page) = openPager(camera, central, 42, rtsp = false)
		val retry = activity.findViewById<View>(R.id.camera_stream_retry)
		waitFor("retry") { page.viewModel.state.value.showRetry && retry.visibility == View.VISIBLE }
		assertEquals(emptyList<String>(), camera.plays)
		System.setProperty("edge.tunnel.cam42_rtsp", "127.0.0.1:${camera.rtspPort}")
		retry.performClick()
		waitFor("running") { page.viewModel.state.value.run { !loading && !showRetry } && camera.plays.isNotEmpty() }
	}
}
