/*
 * Connects the app to a Raylios camera: a Retrofit client built from the camera URL sends pan,
 * tilt, zoom and preset commands as JSON, pulls JPEG snapshots and reads the model name. RTSP
 * stream addresses are put together locally from the URL fields with no network call. The preset
 * list is fixed and is never read from the device.
 */
package camera.raylios

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import app.camera.CameraConnection
import capability.RecordSource
import capability.SetVideoInput
import capability.SnapshotSource
import app.camera.coroutine.JsonSettings

import app.network.errormap.ErrorMappingAdapterFactory

import com.bravenex.ipcamapi.data.CameraModel
import com.bravenex.ipcamapi.data.ICBitmap
import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.data.ICMovement
import com.bravenex.ipcamapi.data.ICPreset
import com.bravenex.ipcamapi.data.ICStream
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import com.bravenex.ipcamapi.data.ICZoom
import com.bravenex.ipcamapi.exception.CameraUrlInvalidException
import com.bravenex.ipcamapi.cameras.raylios.request.PTZCommand
import com.bravenex.ipcamapi.cameras.raylios.request.PresetCommand

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import logging.AppLog

import okhttp3.MediaType.Companion.toMediaType

import java.io.ByteArrayOutputStream
import java.util.Locale

import retrofit2.Retrofit

class ICCamRaylios(
    private val url: ICCameraURL,
    model: CameraModel?
) : CameraConnection(url, model), SnapshotSource, RecordSource, SetVideoInput {

    /**
     * Built once per connection from url.baseUrl and the client builder inherited from
     * CameraConnection, so settings on that builder apply to every call here; request and response
     * bodies go through the shared JsonSettings.json converter.
     */
    private val api: RayliosApi = Retrofit.Builder()
        .baseUrl(url.baseUrl)
        .client(client.build())
        .addCallAdapterFactory(ErrorMappingAdapterFactory(0))
        .addConverterFactory(JsonSettings.json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(RayliosApi::class.java)

    override suspend fun loadPresets(): List<ICPreset> {
        // Always eight presets, numbered 1 to 8 and labelled "Post 1" to "Post 8", with the number
        // formatted for the default locale; the camera is not asked what it stores.
        val list = mutableListOf<ICPreset>()
        (1..8)
            .forEach { i ->
                list.add(
                    ICPreset(
                        i,
                        String.format(Locale.getDefault(), "Post %d", i)
                    )
                )
            }
        return list
    }

    override suspend fun sendZoom(zoom: ICZoom) {
        api.ptzControl(PTZCommand(zoom))
    }

    override suspend fun gotoPreset(preset: ICPreset) {
        api.gotoPreset(PresetCommand(preset))
    }

    override suspend fun sendMovement(movement: ICMovement) {
        api.ptzControl(PTZCommand(movement))
    }

    override suspend fun fetchBitmap(resolution: Int): ICBitmap {
        // The snapshot is decoded with inSampleSize = resolution, so 2 gives half the width and
        // height, then re-encoded as JPEG at quality 50. If decoding returns null, compress is
        // skipped and the byte array is empty.
        val response = api.pullJpeg()
        val input = response.byteStream()

        val options = BitmapFactory.Options()
        options.inSampleSize = resolution

        val output = ByteArrayOutputStream()

        BitmapFactory.decodeStream(input, null, options)
            ?.compress(Bitmap.CompressFormat.JPEG, 50, output)

        input.close()

        val bytes = output.toByteArray()
        // This is the length the HTTP body reported for the original JPEG, not the size of the
        // re-encoded bytes; OkHttp gives -1 when the length is unknown.
        val contentLength = response.contentLength()

        return ICBitmap(bytes, contentLength)
    }

    override suspend fun fetchVideoSourceUrl(stream: ICStream): ICVideoSourceURL {
        // The address, username and password must all be present and the RTSP port must be above
        // zero, or no URL is built.
        if (url.address() == null || url.rtsp() <= 0 || url.username == null || url.password == null) {
            throw CameraUrlInvalidException()
        }

        val streamUrl = if (stream == ICStream.Primary) "media?profile=h264" else "media?profile=h264_2"
        val rtspUrl = "rtsp://${url.address()}:${url.rtsp()}/$streamUrl"
        return ICVideoSourceURL(
            rtspUrl,
            url.username,
            url.password
        )
    }

    override suspend fun identifyCamera(): String {
        AppLog.d("Identifying camera ICCamRaylios")
        // Only the model field of the system-information reply is returned as the camera's
        // identity.
        val info = api.getSystemInformation()
        return info.model
    }
}
