package camerastream

import com.bravenex.ipcamapi.data.ICVideoSourceURL
import java.net.URI

/**
 * The same source with the port of its address replaced, e.g. the local end of an RTSP tunnel;
 * scheme, credentials, host, path and query stay as they are.
 */
fun ICVideoSourceURL.withRtspPort(port: Int): ICVideoSourceURL {
    val uri = URI(address)
    return copy(address = URI(uri.scheme, uri.userInfo, uri.host, port, uri.path, uri.query, uri.fragment).toString())
}
