/*
 * Talks to a network camera over HTTP with basic authentication and turns its key-value CGI
 * replies into the app's camera types. The constructor finishes the client builder inherited from
 * CameraConnection and creates the Retrofit API, so every later call sends the stored credentials.
 * Snapshots are downscaled and re-encoded. Stream URLs are built from the queried RTSP access
 * name, and identification reads the extended model name.
 */
package camera.vivotek

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.auth.BasicAuthInterceptor
import app.camera.CameraConnection
import app.camera.ResponseParser
import com.bravenex.ipcamapi.data.CameraModel
import com.bravenex.ipcamapi.data.ICBitmap
import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.data.ICState
import com.bravenex.ipcamapi.data.ICStream
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import app.network.errormap.ErrorMappingAdapterFactory
import logging.AppLog
import capability.OutputStateCamera
import retrofit2.Retrofit
import java.io.ByteArrayOutputStream
import java.util.Locale

class VivotekCamera(cameraUrl: ICCameraURL, model: CameraModel?) : CameraConnection(cameraUrl, model), OutputStateCamera {

    val api: VivotekApi

    init {
        // The interceptor must be added before build(), because the built OkHttpClient keeps its
        // own copy of the interceptor list.
        client.interceptors().add(BasicAuthInterceptor(cameraUrl.username, cameraUrl.password))
        val okHttpClient = client.build()
        val retrofit = Retrofit.Builder().baseUrl(cameraUrl.baseUrl).client(okHttpClient)
            .addCallAdapterFactory(ErrorMappingAdapterFactory(0))
            .build()
        api = retrofit.create(VivotekApi::class.java)
    }

    override suspend fun setVideoInput(state: ICState) {
        val value = if (state == ICState.Off) 0 else 1
        api.setDigitalOutput(value)
    }

    /**
     * reduceBy becomes inSampleSize, so a value of 4 decodes at about a quarter of the width and
     * height. The image is re-encoded as JPEG at quality 50, and the bytes are empty if decoding
     * yields null. The returned length is that of the original response, not of the new bytes.
     */
    override suspend fun fetchBitmap(reduceBy: Int): ICBitmap {
        val response = api.getSnapshot()
        val bitmapStream = response.byteStream()
        val options = BitmapFactory.Options()
        options.inSampleSize = reduceBy
        val output = ByteArrayOutputStream()
        val bitmap = BitmapFactory.decodeStream(bitmapStream, null, options)
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, output)
        bitmapStream.close()
        val bytes = output.toByteArray()
        val contentLength = response.contentLength()
        return ICBitmap(bytes, contentLength)
    }

    override suspend fun fetchVideoSourceUrl(mode: ICStream): ICVideoSourceURL {
        val accessNameResponse = if (mode == ICStream.Primary) api.getRtspAccessName0() else api.getRtspAccessName1()
        val accessNameResponseString = accessNameResponse.string()
        val parser = ResponseParser(accessNameResponseString)
        // A mode whose value is 1 yields the key "network_rtsp_s1_accessname", which matches the
        // parameter that the second access-name request queries.
        val key = String.format(Locale.getDefault(), "network_rtsp_s%d_accessname", mode.value)
        val accessName = parser.getValue(key)
        val cameraRtspUrl = "rtsp://" + cameraUrl.address() + ":" + cameraUrl.rtsp() + "/" + accessName
        return ICVideoSourceURL(cameraRtspUrl, cameraUrl.username, cameraUrl.password)
    }

    override suspend fun identifyCamera(): String {
        AppLog.instance.info("Identifying camera ICCamVivotek")
        val modelInfo = api.getModelInfo()
        val camInfo = modelInfo.string()
        val parser = ResponseParser(camInfo)
        return parser.getValue("system_info_extendedmodelname")
    }
}
