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

import app.capabilities.OutputControl
import app.capabilities.OutputConfigCamera
import app.capabilities.SetVideoInput
import app.capabilities.RecordCamera
import app.capabilities.ImageSource
import app.capabilities.ConnectivityCamera

import oh.c0_2

import zj.a_2

internal abstract class CameraConnection(
    val cameraUrl: ICCameraURL,
    var cameraModel: CameraModel?
) {
    val client: c0_2.a_2

    init {
        val trustManager = TrustAllManager()
        val sslContext = try {
            val tsc = SSLContext.getInstance("TLS")
            val trustManagers = arrayOf<TrustManager>(trustManager)
            tsc.init(null, trustManagers, SecureRandom.getInstance("SHA1PRNG"))
            tsc
        } catch (e: NoSuchAlgorithmException) {
            a_2.a.d(e)
            null
        } catch (e: KeyManagementException) {
            a_2.a.d(e)
            null
        }
        val builder = c0_2.a_2()
        builder.b(10, TimeUnit.SECONDS)
        builder.v = ph.c_2.b("timeout", 10, TimeUnit.SECONDS)
        builder.b(10, TimeUnit.SECONDS)
        builder.c.add(BasicAuthInterceptor(cameraUrl.username, cameraUrl.password))
        builder.c.add(CameraUrlInterceptor(cameraUrl))
        client = builder
        sslContext?.let {
            client.d(it.socketFactory, trustManager)
            client.c(RecipeNode)
        }
    }

    val hasTours: Boolean
        get() = this is ImageSource && cameraModel?.tours == true

    val hasRecords: Boolean
        get() = this is RecordCamera && cameraModel?.records == true

    val hasImages: Boolean
        get() = this is OutputControl && cameraModel?.images == true

    val hasConnectivity: Boolean
        get() = this is ConnectivityCamera && cameraModel?.connectivity == true

    val hasOutput: Boolean
        get() = this is OutputConfigCamera && cameraModel?.output == true

    val hasPresets: Boolean
        get() = this is SetVideoInput && cameraModel?.presets == true

    abstract suspend fun fetchVideoSourceUrl(stream: ICStream): ICVideoSourceURL
    abstract suspend fun fetchBitmap(index: Int): ICBitmap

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
