package hunt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.activity.d_2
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
import java.util.Collections
import logging.AppLog
import app.network.errormap.ErrorMappingAdapterFactory
import oh.c0_2
import oh.e0_2
import th.f_2

class HuntCamera(url: ICCameraURL, model: CameraModel) : CameraConnection(url, model), OutputConfigCamera,
    ConnectableCamera {
    private val api: HuntApi
    private var connected = false
    var cookie = ""

    init {
        // every request is sent again as a copy that carries the session cookie from the login
        client.a { chain ->
            val original = (chain as f_2).f
            val url = original.b
            val method = original.c
            val body = original.e
            val tags: MutableMap<Class<*>, Any> =
                if (original.f.isEmpty()) LinkedHashMap() else LinkedHashMap(original.f)
            val headers = original.d.h()
            // The cookie is read when each request is sent, so a value stored by connect() applies
            // to every later call, while the login request itself carries the previous one.
            headers.a("Cookie", "ISPN=$cookie")
            checkNotNull(url) { "url == null" }
            val request = e0_2(
                url,
                method,
                headers.c(),
                body,
                if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
            )
            chain.b(request)
        }

        val okhttClient = c0_2(client)
        val builder = wj.y_2.b_2()
        builder.a(url.baseUrl)
        builder.c(okhttClient)
        builder.e.add(ErrorMappingAdapterFactory(0))
        val retrofit = builder.b()

        api = retrofit.a(HuntApi::class.java)
    }

    fun setConnected(value: Boolean) {
        connected = value
        if (value) {
            // Every true call posts another delayed task 10 seconds later, and nothing here
            // cancels earlier posts.
            Handler(Looper.getMainLooper()).postDelayed(d_2(this), 10000)
        }
    }

    override fun isConnected(): Boolean {
        return connected
    }

    override suspend fun getOutputConfiguration(): ICIOConfig {
        val response = api.status()
        val status = ResponseParser(response.f())
        val activeLow =
            status.getOrNull("DO-Init")?.toIntOrNull()
        val result = ICIOConfig()
        // Only a DO-Init value of exactly 1 sets activeHigh; a missing or non-numeric field leaves
        // it false.
        result.activeHigh = activeLow == 1
        return result
    }

    override suspend fun getOutput(): Boolean {
        val response = api.status()
        val status = ResponseParser(response.f())
        val value = status.getInt("DO-Now")
        return value == 1
    }

    override suspend fun connect() {
        try {
            val response = api.login(
                cameraUrl.username,
                cameraUrl.password
            )

            val meta = ResponseParser(response.f())
            val result = meta.getInt("Result")
            // A reply without a Cookie field clears the stored value instead of keeping the
            // previous session's cookie.
            cookie = meta.getOrNull("Cookie") ?: ""
            setConnected(result == 1)
            AppLog.log("Connected status: ${result == 1}")
        } catch (t: Throwable) {
            setConnected(false)
            throw t
        }
    }

    override suspend fun setOutput(enabled: Boolean) {
        val response = api.setOutput(if (enabled) 1 else 0)
        val meta = ResponseParser(response.f())
        val result = meta.getInt("Result")

        if (result != 1) {
            throw HuntException()
        }
        AppLog.log("setOutput Success ${result == 1}")
    }

    override suspend fun fetchBitmap(sampleSize: Int): ICBitmap {
        val response = api.snapshot()
        val bufferedInputStream = response.a()
        val options = BitmapFactory.Options()
        // A sample size of 2 halves the width and height, giving a quarter of the pixels.
        options.inSampleSize = sampleSize
        val byteArrayOutputStream = ByteArrayOutputStream()

        // Decode as a Bitmap
        val bitmap: Bitmap? = BitmapFactory.decodeStream(bufferedInputStream, null, options)
        if (bitmap != null) {
            // The snapshot is always re-encoded as JPEG at quality 50, whatever format the camera
            // sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
        }
        bufferedInputStream.close()
        // An empty buffer means the snapshot either did not decode or did not compress, and both
        // mark the camera disconnected.
        if (byteArrayOutputStream.size() <= 0) {
            setConnected(false)
            throw HuntException()
        }
        return ICBitmap(byteArrayOutputStream.toByteArray(), response.c())
    }

    override suspend fun fetchVideoSourceUrl(stream: ICStream): ICVideoSourceURL {
        // The URL is built only with a known address, a positive RTSP port and both credentials.
        if (cameraUrl.address() == null || cameraUrl.rtsp() <= 0 || cameraUrl.username == null || cameraUrl.password == null) {
            throw CameraUrlInvalidException()
        }
        // Every stream other than Primary maps to stream2.
        val streamPath = if (stream == ICStream.Primary) "stream1" else "stream2"
        return ICVideoSourceURL(
            "rtsp://" + cameraUrl.address() + ":" + cameraUrl.rtsp() + "/" + streamPath,
            cameraUrl.username,
            cameraUrl.password
        )
    }

    suspend fun identifyCamera(): String {
        AppLog.log("Identifying camera ICCamRaylios")
        val response = api.identify()
        val meta = ResponseParser(response.f())
        return meta.getValue("Device.model")
    }
}
