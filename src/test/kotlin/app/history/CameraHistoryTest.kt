package app.history

import app.cameras.waitFor
import app.dialogs.AppNavigator
import camerastream.openPager
import camerastream.standInCameraSetup
import com.bravenex.wapploxx.cyvazo.widget.AbusVideoTimeline
import kotlinx.coroutines.runBlocking
import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible
import com.bravenex.wapploxx.cyvazo.widget.TimelineView
import android.graphics.SurfaceTexture
import lt.priretor.rtspclient.StreamView
import com.bravenex.wapploxx.cyvazo.screen.history.CameraHistoryFragment
import android.view.View
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.CameraImageRecord
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInCamera
import standin.StandInCentral
import java.time.LocalDate
import java.time.LocalTime
import com.bravenex.wapploxx.cyvazo.dto.HistoryImage
import kotlinx.coroutines.flow.take
import java.time.ZoneId

/** Camera history — the images of a day and the time filter; from the pager, a day's records (paged) show and play from the chosen time, and an image opens and shares. */
@RunWith(RobolectricTestRunner::class)
class CameraHistoryTest {

	private val dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()
	private val camera = StandInCamera().start().apply {
		// Seven records today (more than one search page of five) and one the day before.
		records += (0L until 7L).map { StandInCamera.Record(it.toInt() + 1, dayStart.plusSeconds(600 * it), dayStart.plusSeconds(600 * it + 300)) }
		records += StandInCamera.Record(99, dayStart.minusSeconds(3600), dayStart.minusSeconds(3000))
		images += (0L until 3L).map { StandInCamera.Image(dayStart.plusSeconds(3600 * it), "img$it") }
		images += StandInCamera.Image(dayStart.minusSeconds(60), "old")
	}

	private val central = StandInCentral().start()

	@After
	fun stop() { camera.stop(); central.stop() }

	@Test
	fun imagesOfADayAndAPicture() = runBlocking {
		val (entity, factory) = standInCameraSetup(camera, 33)
		val viewModel = CameraImageHistoryViewModel(entity, factory, AppNavigator())
		assertTrue(viewModel.downloadImages())
		assertEquals(listOf("img0", "img1", "img2"), viewModel.state.value.images.map { it.data.uri })
		assertTrue(viewModel.state.value.days[0].hasdata)

		// The time filter keeps images between its bounds (inclusive); an end before the start is refused.
		viewModel.filterChanged(LocalTime.of(1, 0), isFrom = true)
		viewModel.filterChanged(LocalTime.of(0, 30), isFrom = false)
		viewModel.filterChanged(LocalTime.of(1, 30), isFrom = false)
		viewModel.loadFiltered(true)
		waitFor("filter") { viewModel.state.value.filterTo == LocalTime.of(1, 30) }
		var shown: Collection<HistoryImage> = emptyList()
		viewModel.state.take(1).collect(TimeFilteredImageCollector { shown = it })
		assertEquals(listOf("img1"), shown.map { it.data.uri })

		viewModel.downloadBitmap(viewModel.state.value.images[1].data)
		waitFor("picture") { viewModel.state.value.images[1].data.bitmap != null }
		assertTrue(viewModel.state.value.images[1].data.bitmap!!.isNotEmpty() && !viewModel.state.value.images[1].isLoading)
	}

	@Test
	fun theScreenListsADaysRecordsAndAnImageOpensAndShares() {
		// The pager's records button, tapped as soon as the pager shows, opens the camera's history.
		val (activity, _) = openPager(camera, central, 34, rtsp = false)
		System.setProperty("edge.tunnel.cam34_rtsp", "127.0.0.1:${camera.rtspPort}")
		shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
		activity.findViewById<View>(R.id.cameras_pager_records).performClick()
		var history: CameraHistoryFragment? = null
		waitFor("history") { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
			.primaryNavigationFragment as? CameraHistoryFragment)?.also { history = it } != null }
		// The video history shows today's records on its timeline; the header icon turns to the images.
		waitFor("records") { history!!.videoFragment.viewModel.state.value.recordCameras.size == 7 }
		waitFor("timeline") { activity.findViewById<View>(R.id.camera_history_video_timeline).isVisible }
		// The first record plays from its start (Robolectric draws no TextureView: its texture is handed over);
		// a time chosen on the timeline (00:21) plays its record from there.
		activity.findViewById<StreamView>(R.id.camera_history_video_stream_view).onSurfaceTextureAvailable(SurfaceTexture(0), 320, 240)
		waitFor("playback") { camera.plays.singleOrNull()?.startsWith("/ISAPI/Streaming/tracks/1?starttime=") == true }
		val timeline = activity.findViewById<TimelineView>(R.id.widget_timeline)
		activity.findViewById<AbusVideoTimeline>(R.id.camera_history_video_timeline).selectRecordAt(timeline.secondsToPixels(1260))
		waitFor("chosen time") { camera.plays.last().let { it.startsWith("/ISAPI/Streaming/tracks/3?starttime=") && "T002100" in it } }
		history!!.videoFragment.requireView().findViewById<View>(R.id.header_icon).performClick()
		waitFor("images shown") { history!!.imageFragment.isVisible && !history!!.videoFragment.isVisible }
		// The first tap fetches the picture, the next opens it.
		val list = { activity.findViewById<RecyclerView>(R.id.camera_history_image_images_list) }
		fun item(withPicture: Boolean): View? = list()?.findViewHolderForAdapterPosition(1)?.itemView
			?.takeIf { !withPicture || (it.findViewById<ImageView>(R.id.item_history_image_view).drawable as? BitmapDrawable)?.bitmap != null }
		waitFor("images") { item(false) != null }
		item(false)!!.performClick()
		waitFor("picture") { item(true) != null }
		val picture = history!!.imageFragment.viewModel.state.value.images[0].data.bitmap!!
		item(true)!!.performClick()
		waitFor("image details") { activity.findViewById<ImageView>(R.id.gesture)?.drawable != null }
		activity.findViewById<View>(R.id.toolbar_end_icon).performClick()
		val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
		val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
		assertEquals("com.bravenex.wapploxx.cyvazo.provider", uri.authority)
		assertTrue(picture.contentEquals(activity.contentResolver.openInputStream(uri)!!.readBytes()))
	}
}
