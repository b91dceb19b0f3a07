/*
 * Controls an IP camera over HTTP through a Retrofit HuntApi: it toggles a digital output, fetches
 * snapshots and builds RTSP stream URLs, reading the camera's text replies with ResponseParser.
 * connect() logs in and stores the returned cookie, which the interceptor adds to each later
 * request, so connect should run before calls that need a session. A successful login marks the
 * camera connected for 10 seconds through a main-looper Handler. A failed login or an empty
 * snapshot clears that flag early.
 */
package hunt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import app.camera.CameraConnection
import app.camera.ResponseParser
import capability.ConnectableCamera
import capability.OutputConfigCamera
import com.bravenex.ipcamapi.cameras.hunt.HuntException
import com.bravenex.ipcamapi.data.CameraModel
import com.bravenex.ipcamapi.data.ICBitmap
import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.data.ICIOConfig
import com.bravenex.ipcamapi.data.ICStream
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import com.bravenex.ipcamapi.exception.CameraUrlInvalidException
import java.io.ByteArrayOutputStream
import logging.AppLog
import app.network.errormap.ErrorMappingAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class HuntCamera(url: ICCameraURL, model: CameraModel?) : CameraConnection(url, model), OutputConfigCamera,
    ConnectableCamera {
    private val api: HuntApi
    private var connected = false
    /**
     * The interceptor reads this when each request is sent, so a new value applies from the next
     * request on. It stays empty until connect stores one, so the login itself carries a header of
     * just ISPN=.
     */
    var cookie = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main thread, and only setConnected(true) schedules it.
     */
    private val disconnectTask = Runnable { setConnected(false) }

    init {
        // every request is sent again as a copy that carries the session cookie from the login
        client.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().addHeader("Cookie", "ISPN=$cookie").build())
        }

        val okhttClient: OkHttpClient = client.build()
        val builder = Retrofit.Builder()
        builder.baseUrl(url.baseUrl)
        builder.client(okhttClient)
        builder.addCallAdapterFactory(ErrorMappingAdapterFactory(0))
        val retrofit = builder.build()

        api = retrofit.create(HuntApi::class.java)
    }

    /**
     * A false call clears the flag but leaves any scheduled task in place, which later sets false
     * again.
     */
    fun setConnected(value: Boolean) {
        connected = value
        if (value) {
            // Every true call replaces any pending task with one that fires 10 seconds later.
            handler.removeCallbacks(disconnectTask)
            handler.postDelayed(disconnectTask, 10000)
        }
    }

    override fun isConnected(): Boolean {
        return connected
    }

    override suspend fun getOutputConfig(): ICIOConfig {
        val response = api.status()
        val status = ResponseParser(response.string())
        val activeLow =
            status.getOrNull("DO-Init")?.toIntOrNull()
        val result = ICIOConfig()
        // A DO-Init of 1 makes activeHigh true. A missing or non-numeric value gives null and so
        // false.
        result.activeHigh = activeLow == 1
        return result
    }

    override suspend fun isOutputActive(): Boolean {
        val response = api.status()
        val status = ResponseParser(response.string())
        val value = status.getInt("DO-Now")
        return value == 1
    }

    override suspend fun connect() {
        try {
            val response = api.login(
                cameraUrl.username,
                cameraUrl.password
            )

            val meta = ResponseParser(response.string())
            val result = meta.getInt("Result")
            // With no Cookie key the cookie resets to empty rather than keeping an older value.
            cookie = meta.getOrNull("Cookie") ?: ""
            setConnected(result == 1)
            AppLog.log("Connected status: ${result == 1}")
        } catch (t: Throwable) {
            setConnected(false)
            throw t
        }
    }

    override suspend fun setOutputActive(enabled: Boolean) {
        val response = api.setOutput(if (enabled) 1 else 0)
        val meta = ResponseParser(response.string())
        val result = meta.getInt("Result")

        // Any Result other than 1 throws, so the log below runs only on success.
        if (result != 1) {
            throw HuntException()
        }
        AppLog.log("setOutput Success ${result == 1}")
    }

    override suspend fun fetchBitmap(sampleSize: Int): ICBitmap {
        val response = api.snapshot()
        val bufferedInputStream = response.byteStream()
        val options = BitmapFactory.Options()
        // A sampleSize of 2 decodes at half the width and half the height, a quarter of the
        // pixels.
        options.inSampleSize = sampleSize
        val byteArrayOutputStream = ByteArrayOutputStream()

        // Decode as a Bitmap
        val bitmap: Bitmap? = BitmapFactory.decodeStream(bufferedInputStream, null, options)
        if (bitmap != null) {
            // Re-encoding at JPEG quality 50 makes the returned bytes differ from the camera's. A
            // failed decode leaves the buffer empty, which the size check below catches.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
        }
        bufferedInputStream.close()
        if (byteArrayOutputStream.size() <= 0) {
            setConnected(false)
            throw HuntException()
        }
        // The length passed is the raw response length, -1 when the server sends none, not the
        // size of the re-encoded bytes.
        return ICBitmap(byteArrayOutputStream.toByteArray(), response.contentLength())
    }

    override suspend fun fetchVideoSourceUrl(stream: ICStream): ICVideoSourceURL {
        // A port of 0 or below is rejected, along with a missing address or missing credentials.
        if (cameraUrl.address() == null || cameraUrl.rtsp() <= 0 || cameraUrl.username == null || cameraUrl.password == null) {
            throw CameraUrlInvalidException()
        }
        val streamPath = if (stream == ICStream.Primary) "stream1" else "stream2"
        return ICVideoSourceURL(
            "rtsp://" + cameraUrl.address() + ":" + cameraUrl.rtsp() + "/" + streamPath,
            cameraUrl.username,
            cameraUrl.password
        )
    }

    override suspend fun identifyCamera(): String {
        AppLog.log("Identifying camera ICCamHunt")
        val response = api.identify()
        val meta = ResponseParser(response.string())
        // The model name is the Device.model entry of the identify reply.
        return meta.getValue("Device.model")
    }
}
