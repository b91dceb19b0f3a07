/*
 * Implements camera operations for this device family over the ZavioApi endpoints, which are built
 * once per instance against the URL's base address with the inherited HTTP client. Text replies
 * are read whole into a string and handed to ResponseParser, and keys under root.* pick the values
 * each method needs. The snapshot path instead streams the image, decodes it and re-encodes it.
 * The video source URL joins a parsed stream path with the address, port and credentials from the
 * camera URL. The methods are independent and share no state beyond the api instance.
 */
package ipcam.zavio

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import app.camera.CameraConnection
import app.camera.ResponseParser
import app.network.errormap.ErrorMappingAdapterFactory

import app.camera.coroutine.TimeFormats

import com.bravenex.ipcamapi.data.CameraModel
import com.bravenex.ipcamapi.data.ICBitmap
import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.data.ICIOConfig
import com.bravenex.ipcamapi.data.ICMovement
import com.bravenex.ipcamapi.data.ICPreset
import com.bravenex.ipcamapi.data.ICStream
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import com.bravenex.ipcamapi.exception.CameraUrlInvalidException

import java.io.ByteArrayOutputStream
import java.util.Locale

import capability.OutputConfigCamera
import capability.SetVideoInput
import capability.SnapshotSource

import retrofit2.Retrofit

import logging.AppLog

class ZavioCamera(
    url: ICCameraURL,
    model: CameraModel?
) : CameraConnection(url, model), SnapshotSource, SetVideoInput, OutputConfigCamera {

    /**
     * Created during construction, so every call shares one client and the error-mapping call
     * adapter; the base URL comes from the camera URL passed in.
     */
    val api: ZavioApi = Retrofit.Builder()
        .baseUrl(url.baseUrl)
        .client(client.build())
        .addCallAdapterFactory(ErrorMappingAdapterFactory(0))
        .build()
        .create(ZavioApi::class.java)

    /**
     * Returns a default config without any network call.
     */
    override suspend fun getOutputConfig(): ICIOConfig = ICIOConfig()

    override suspend fun isOutputActive(): Boolean {
        val output = api.checkOutput().string()
        // Any value other than 1 for output1, including 0, reads as inactive.
        return when (ResponseParser(output).getInt("output1")) {
            1 -> true
            else -> false
        }
    }

    override suspend fun loadPresets(): List<ICPreset> {
        val data = api.fetchPresets().string()
        val parser = ResponseParser(data)
        val prefix = parser.getValue("root.PTZ.PresetPos.Prifix")

        val presets = mutableListOf<ICPreset>()

        // Slots 0 until MaxCnt are probed, so a MaxCnt of 0 yields an empty list.
        val maxPresets = parser.getInt("root.PTZ.PresetPos.MaxCnt")
        for (i in 0 until maxPresets) {
            val index = String.format(Locale.getDefault(), "root.PTZ.PresetPos.%s%d.Num", prefix, i)
            val description = String.format(Locale.getDefault(), "root.PTZ.PresetPos.%s%d.Pos", prefix, i)
            // Slots with no Num entry are skipped, so gaps in the preset table drop out instead of
            // failing the whole load.
            val position = parser.getOrNull(index) ?: continue
            val fullDescription = parser.getValue(description)
            // The preset name is the text before the first '~'
            val cut = fullDescription.indexOf("~")
            // Without a '~', the name falls back to the prefix plus the slot: prefix P and slot 2
            // give P2. The Num value, not the slot, becomes the preset identifier.
            val shortenedDescription = when (cut) {
                -1 -> prefix + i
                else -> fullDescription.substring(0, cut)
            }
            val preset = ICPreset(
                position.toInt(),
                shortenedDescription
            )
            presets.add(preset)
        }
        return presets
    }

    override suspend fun gotoPreset(preset: ICPreset) {
        api.gotoPreset(preset.identifier)
    }

    override suspend fun sendMovement(movement: ICMovement) {
        val move = when (movement) {
            ICMovement.Up -> "up"
            ICMovement.Down -> "down"
            ICMovement.Left -> "left"
            ICMovement.Right -> "right"
        }
        api.move(move)
    }

    /**
     * Sends action 1:/ when flip is true and 1:\ (a single backslash) when false.
     */
    override suspend fun setOutputActive(flip: Boolean) {
        val rotation = when (flip) {
            true -> "/"
            false -> "\\"
        }
        api.setOutput("1:$rotation")
    }

    override suspend fun fetchBitmap(sampleSize: Int): ICBitmap {
        val response = api.fetchSnapshot()
        val inputStream = response.byteStream()

        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
        }

        // Decoding honours inSampleSize, so 4 gives a quarter of the width and height, and the
        // result is recompressed as JPEG at quality 50. If decoding yields null, the byte array
        // stays empty.
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
        inputStream.close()

        val byteArray = byteArrayOutputStream.toByteArray()
        // This is the length reported for the original download, not for the recompressed bytes;
        // OkHttp reports -1 when it is unknown.
        val contentLength = response.contentLength()

        return ICBitmap(byteArray, contentLength)
    }

    override suspend fun fetchVideoSourceUrl(stream: ICStream): ICVideoSourceURL {
        val data = api.fetchUmediaParams().string()
        val parser = ResponseParser(data)
        val rtsp = parser.getValue("root.General.Network.RTSP.R0.UMEDIA")

        val address = cameraUrl.address()
        val rtspPort = cameraUrl.rtsp()
        val username = cameraUrl.username
        val password = cameraUrl.password
        if (address != null && rtspPort > 0 && username != null && password != null) {
            val formatter = TimeFormats.dateTimeFormatter
            val url = "rtsp://" + address + ":" + rtspPort + "/" + rtsp
            return ICVideoSourceURL(url, username, password)
        }
        throw CameraUrlInvalidException()
    }

    override suspend fun identifyCamera(): String {
        AppLog.log("Identifying camera ICCamZavio")
        val data = api.fetchBrand().string()
        val parser = ResponseParser(data)
        // The product number field of the brand group serves as the identifying string.
        return parser.getValue("root.General.Brand.ProdNbr")
    }
}
