package camerastream

import com.bravenex.ipcamapi.data.ICVideoSourceURL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraStreamRoutingTest {

    /** The live stream is played through the local end of the camera's RTSP tunnel. */
    @Test
    fun streamUrlTakesTheTunnelPortAndKeepsTheRest() {
        val source = ICVideoSourceURL("rtsp://admin:secret@127.0.0.1:554/stream1?channel=2", "admin", "secret")
        val routed = source.withRtspPort(40123)
        assertEquals("rtsp://admin:secret@127.0.0.1:40123/stream1?channel=2", routed.address)
        assertEquals(source.copy(address = routed.address), routed)
    }

    /** The pager opens on the camera the grid was tapped on. */
    @Test
    fun pagerArgumentsSurviveTheirBundle() {
        val args = CamerasPagerFragmentArgs(hideControls = false, selectedCameraId = 7, wapploxxId = -1)
        assertEquals(args, CamerasPagerFragmentArgs.fromBundle(args.toBundle()))
    }
}
