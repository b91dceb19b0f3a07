/*
 * Holds a camera's URL and optional model and prepares the shared OkHttp client builder that
 * subclasses use to reach the camera. Each client built from it has 10-second connect, read and
 * write timeouts and runs two interceptors: a basic-auth interceptor given the URL's username and
 * password, then a URL interceptor. Subclasses supply the stream URL, snapshot bitmap and
 * model-name lookups as suspend functions. Each has* flag checks two things, the capability
 * interface the subclass implements and the matching flag of cameraModel, so every flag reads
 * false while cameraModel is null.
 */
package app.camera

import com.bravenex.ipcamapi.data.CameraModel
import com.bravenex.ipcamapi.data.ICBitmap
import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.data.ICStream
import com.bravenex.ipcamapi.data.ICVideoSourceURL

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import app.auth.BasicAuthInterceptor

import capability.OutputControl
import capability.OutputConfigCamera
import capability.SetVideoInput
import capability.RecordCamera
import capability.ImageSource
import capability.ConnectableCamera

import okhttp3.OkHttpClient

import timber.log.Timber

abstract class CameraConnection(
    val cameraUrl: ICCameraURL,
    var cameraModel: CameraModel?
) {
    /**
     * Exposed as a builder, so each caller must call build() itself; every client built this way
     * carries the timeouts and interceptors set in init.
     */
    val client: OkHttpClient.Builder

    init {
        val trustManager = TrustAllManager()
        val sslContext = try {
            val tsc = SSLContext.getInstance("TLS")
            val trustManagers = arrayOf<TrustManager>(trustManager)
            tsc.init(null, trustManagers, SecureRandom.getInstance("SHA1PRNG"))
            tsc
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e)
            null
        } catch (e: KeyManagementException) {
            Timber.d(e)
            null
        }
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        // Interceptors run in the order they are added, so the auth interceptor handles each
        // request before passing it on to CameraUrlInterceptor.
        builder.interceptors().add(BasicAuthInterceptor(cameraUrl.username, cameraUrl.password))
        builder.interceptors().add(CameraUrlInterceptor(cameraUrl))
        client = builder
        sslContext?.let {
            client.sslSocketFactory(it.socketFactory, trustManager)
            client.hostnameVerifier(TrustAllHostnameVerifier)
        }
    }

    /**
     * These getters are recomputed on each read because cameraModel is a var. For example, an
     * ImageSource subclass whose model has tours set to true gives true, and the same object gives
     * false once cameraModel is set to null.
     */
    val hasTours: Boolean
        get() = this is ImageSource && cameraModel?.tours == true

    val hasRecords: Boolean
        get() = this is RecordCamera && cameraModel?.records == true

    val hasImages: Boolean
        get() = this is OutputControl && cameraModel?.images == true

    val hasConnectivity: Boolean
        get() = this is ConnectableCamera && cameraModel?.connectivity == true

    val hasOutput: Boolean
        get() = this is OutputConfigCamera && cameraModel?.output == true

    val hasPresets: Boolean
        get() = this is SetVideoInput && cameraModel?.presets == true

    /**
     * Each subclass resolves the source URL for the given stream using the client set up above.
     */
    abstract suspend fun fetchVideoSourceUrl(stream: ICStream): ICVideoSourceURL
    abstract suspend fun fetchBitmap(index: Int): ICBitmap
    // The camera's model name, as the catalogue lists it.
    abstract suspend fun identifyCamera(): String

    class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
            // NOP
        }
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            // NOP
        }
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
}
