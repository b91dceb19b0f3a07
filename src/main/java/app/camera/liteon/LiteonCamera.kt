/*
 * Controls a Liteon IP camera over HTTP: night vision, zoom, snapshots, recording and image
 * search, thumbnails and RTSP stream URLs. Retrofit calls to the camera go through
 * callWithRefresh, except the two login calls inside refreshToken. When a call throws
 * UnauthorizedException, callWithRefresh logs in again and retries once. The new access token is
 * stored in the shared TokenInterceptor, which is installed on the client before it is built. So
 * both Retrofit calls and the raw OkHttp thumbnail request send the latest token. Searches return
 * records and images without media, and getRecordingUrl and loadImageData resolve them later from
 * their times.
 */
package app.camera.liteon

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.camera.CameraConnection
import app.camera.TokenInterceptor
import capability.OutputControl
import capability.OutputStateCamera
import capability.RecordCamera
import capability.RecordSource
import app.camera.coroutine.JsonSettings
import app.camera.crypto.RsaEncryptor
import app.network.errormap.ErrorMappingAdapterFactory
import com.bravenex.ipcamapi.cameras.liteon.NightVisionMode
import com.bravenex.ipcamapi.cameras.liteon.request.LiteonNightVisionRequest
import com.bravenex.ipcamapi.cameras.liteon.request.LiteonPtzRequest
import com.bravenex.ipcamapi.cameras.liteon.request.LoginRequest
import com.bravenex.ipcamapi.cameras.liteon.response.RecordSearchResponse
import com.bravenex.ipcamapi.data.CameraModel
import com.bravenex.ipcamapi.data.ICBitmap
import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.data.ICEvent
import com.bravenex.ipcamapi.data.ICImage
import com.bravenex.ipcamapi.data.ICRecord
import com.bravenex.ipcamapi.data.ICState
import com.bravenex.ipcamapi.data.ICStream
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import com.bravenex.ipcamapi.data.ICZoom
import com.bravenex.ipcamapi.exception.CameraUrlInvalidException
import com.bravenex.ipcamapi.exception.UnauthorizedException
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.delay
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.time.Instant
import org.apache.commons.fileupload.MultipartStream

class LiteonCamera (private val url: ICCameraURL, model: CameraModel?) :
    CameraConnection(url, model), OutputStateCamera, RecordSource, RecordCamera, OutputControl {

    /**
     * Shared token state: refreshToken writes it, and the interceptor attaches it to every request
     * made through httpClient.
     */
    private val tokenHolder = TokenInterceptor()
    private val httpClient: OkHttpClient

    private val api: LiteonApi
    private val retryDelayMillis = 300L

    init {
        // The interceptor must be added before build(), or neither Retrofit nor the thumbnail
        // request would carry the token.
        client.interceptors().add(tokenHolder)
        httpClient = client.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(url.baseUrl)
            .client(httpClient)
            .addConverterFactory(JsonSettings.json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ErrorMappingAdapterFactory(0))
            .build()

        api = retrofit.create(LiteonApi::class.java)
    }

    override suspend fun setVideoInput(state: ICState) {

        // Undefined falls back to AUTO, the same as Auto, so only On and Off force a fixed night
        // or day mode.
        val mode =
            when(state) {
                ICState.Undefined -> NightVisionMode.AUTO
                ICState.On -> NightVisionMode.NIGHT
                ICState.Off -> NightVisionMode.DAY
                ICState.Auto -> NightVisionMode.AUTO
            }

        val request = LiteonNightVisionRequest(mode = mode)

        callWithRefresh { api.setNightVision(request) }
    }

    override suspend fun sendZoom(zoom: ICZoom) {

        // Zoom is a start/stop pair: the move call starts the motion and stopPtz ends it after
        // retryDelayMillis. That delay therefore sets how far one zoom step goes.
        val move: ResponseBody =
            when (zoom) {
                ICZoom.In -> callWithRefresh {
                    api.zoomIn(LiteonPtzRequest())
                }
                ICZoom.Out -> callWithRefresh {
                    api.zoomOut(LiteonPtzRequest())
                }
            }

        Timber.d(move.string())

        delay(retryDelayMillis)
        callWithRefresh {
            api.stopPtz()
        }
    }

    override suspend fun getRecordingUrl(record: ICRecord, frameNumber: Int): ICVideoSourceURL {

        // RTSP playback needs a host, a positive RTSP port and both credentials, so it fails early
        // rather than building a partial URL.
        if (url.address() == null || url.rtsp() <= 0 || url.username == null || url.password == null) {
            throw CameraUrlInvalidException()
        }

        // frameNumber is taken as a seconds offset. For example, a record starting at epoch 1000
        // with frameNumber 30 seeks to time=1030.
        val time = record.startTime.plusSeconds(frameNumber.toLong()).epochSecond
        val sourceUrl = "rtsp://${url.address()}:${url.rtsp()}/${record.uri}?ch=1&time=$time&speed=100"

        return ICVideoSourceURL(
            sourceUrl,
            url.username,
            url.password,
            time.toString(),
            record.endTime.epochSecond.toString()
        )
    }

    override suspend fun loadImageData(image: ICImage, inSampleSize: Int): ICImage {

        val time = image.time.epochSecond

        val requestBuilder = Request.Builder()

        // Asks for a one-second window holding one frame on channel 1. For an image at epoch 1700,
        // that is start=1700, end=1701, frames=1.
        val urlBuilder: HttpUrl.Builder = (url.baseUrl + thumbnailPath).toHttpUrl().newBuilder()

        urlBuilder.addQueryParameter("start", time.toString())
        urlBuilder.addQueryParameter("end", (time + 1).toString())
        urlBuilder.addQueryParameter("frames", 1.toString())
        urlBuilder.addQueryParameter("channel", 1.toString())

        requestBuilder.url(urlBuilder.build())
        requestBuilder.method("GET", null)

        val request = requestBuilder.build()
        val response: Response = httpClient.newCall(request).execute()
        val body = response.body

        // A failed response or a missing body leaves the image unchanged, so callers get it back
        // still without bytes.
        if(!response.isSuccessful || body == null) {
            response.close()
            return image
        }

        val stream = body.byteStream()

        // The body is multipart with the fixed thumbnailBoundary, and only the part read here is
        // used. The response is closed in finally, whether or not reading succeeds.
        val input = MultipartStream(stream, thumbnailBoundary.toByteArray(Charsets.UTF_8), 2048)
        val output = ByteArrayOutputStream()

        try {
            input.readHeaders()
            // process data
            input.readBodyData(output)
        } finally {
            response.close()
        }

        val options = BitmapFactory.Options()
        options.inSampleSize = inSampleSize

        val inputBytes: ByteArray = output.toByteArray()
        // The buffer is reset after copying the raw bytes, so the same stream can hold the
        // recompressed JPEG.
        output.reset()

        // If the bytes cannot be decoded as an image, the original image is returned rather than
        // failing.
        val bitmap = BitmapFactory.decodeByteArray(inputBytes, 0, inputBytes.size, options)
            ?: return image

        // Recompressing at JPEG quality 50, after downsampling by inSampleSize, keeps the stored
        // thumbnail small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output)
        val outputBytes: ByteArray = output.toByteArray()

        output.close()

        return image.copy(bitmap = outputBytes)
    }

    override suspend fun loadRecords(start: Instant, end: Instant): List<ICRecord> {

        val response: RecordSearchResponse = callWithRefresh {
            api.searchRecords(start.epochSecond, end.epochSecond)
        }

        return response.result.map {
            val startTime = Instant.ofEpochSecond(it.startTime)
            // End time is start plus duration in seconds. For example, start 5000 with duration 60
            // ends at 5060.
            val endTime = startTime.plusSeconds(it.duration)
            // Every record gets uri "playback", which getRecordingUrl puts into the RTSP
            // path.
            ICRecord("LiteonRecord", "playback", startTime, endTime, ICEvent.Schedule)
        }
    }

    override suspend fun loadImages(start: Instant, end: Instant, limit: Int): List<ICImage> {

        val response = callWithRefresh {
            api.searchImages(start.epochSecond, end.epochSecond)
        }

        return response.result.map {
            // Images come back with no bytes; loadImageData fills them in later. The start time is
            // the image's uri, so a resolved image replaces only its own entry.
            ICImage(Instant.ofEpochSecond(it.startTime), it.startTime.toString(), null)
        }
    }

    override suspend fun fetchBitmap(inSampleSize: Int) : ICBitmap {

        val body = callWithRefresh { api.snapshot() }
        val stream = body.byteStream()

        val options = BitmapFactory.Options()
        options.inSampleSize = inSampleSize

        val outStream = ByteArrayOutputStream()

        // If decoding fails, the ICBitmap gets an empty byte array but still reports the body's
        // original contentLength.
        val bitmap: Bitmap? = BitmapFactory.decodeStream(stream, null, options)
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, outStream)

        stream.close()

        return ICBitmap(outStream.toByteArray(), body.contentLength())
    }

    override suspend fun fetchVideoSourceUrl(stream: ICStream): ICVideoSourceURL {

        val videoSource = callWithRefresh { api.videoSource() }

        // Primary and Secondary map to the ids 1 and 2 in the camera's video source list. A
        // missing id raises IllegalStateException instead of returning a bad URL.
        val id = when(stream) {
            ICStream.Primary -> primaryStreamId
            ICStream.Secondary -> secondaryStreamId
        }

        val streamPath = videoSource.result
            .firstOrNull { it.id == id }
            ?.url
            ?: throw IllegalStateException("Stream $id not found in video source list")

        val fullUrl = "rtsp://${url.address()}:${url.rtsp()}/${streamPath}"

        return ICVideoSourceURL(fullUrl, url.username, url.password)
    }

    override suspend fun identifyCamera(): String {

        Timber.d("Identifying camera ICCamLiteon")

        val response = callWithRefresh { api.identify() }
        return response.result.model
    }

    private suspend fun refreshToken() {

        // A fresh public key is fetched on every refresh. These two calls are not wrapped in
        // callWithRefresh, so a failure during login propagates to the caller.
        val publicKey = api.rsaPubKey().result.rsaPubKey

        val encryptor = RsaEncryptor(publicKey)

        val encryptedPassword = encryptor.encrypt(url.password)

        val tokenRes = api.login(LoginRequest(url.username, encryptedPassword))

        Timber.i("New liteon token received")

        tokenHolder.token = tokenRes.result.accessToken
    }

    /**
     * Only UnauthorizedException triggers a token refresh, and any other exception is rethrown as
     * is. The call is retried exactly once, so if the retry fails, that exception reaches the
     * caller.
     */
    private suspend fun <T> callWithRefresh(call: suspend () -> T): T {
        try {
            return call()
        } catch (e: Exception) {
            if (e !is UnauthorizedException) {
                throw e
            }

            Timber.i("Request failed with 401 status")
            Timber.i("Token will be refreshed")

            refreshToken()
            return call()
        }
    }

    // Ids of the primary and secondary stream in the camera's video source list
    private val primaryStreamId = 1
    private val secondaryStreamId = 2

    private val thumbnailPath = "/api/2/download/thumbnail"
    /**
     * Must match the boundary the camera uses in its thumbnail multipart response; otherwise
     * MultipartStream cannot find the part.
     */
    private val thumbnailBoundary = "aBoundaryThumbnail"
}
