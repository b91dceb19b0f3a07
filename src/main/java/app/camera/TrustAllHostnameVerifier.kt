package app.camera

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Accepts every host name: cameras are reached by IP address or through a tunnel, with
 * self-signed certificates (see CameraConnection.TrustAllManager).
 */
object TrustAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
