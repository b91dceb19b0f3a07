/*
 * Declares the Retrofit calls a Liteon camera answers: identification, key exchange and login,
 * night vision, zoom, record and image search, snapshot and stream source. Each call is a suspend
 * function, so the caller waits for the parsed JSON or the raw body, and an answer outside 2xx
 * surfaces as an exception.
 */
package app.camera.liteon

import com.bravenex.ipcamapi.cameras.liteon.request.LiteonNightVisionRequest
import com.bravenex.ipcamapi.cameras.liteon.request.LiteonPtzRequest
import com.bravenex.ipcamapi.cameras.liteon.request.LoginRequest
import com.bravenex.ipcamapi.cameras.liteon.response.ImageSearchResponse
import com.bravenex.ipcamapi.cameras.liteon.response.LiteonIdentifyResponse
import com.bravenex.ipcamapi.cameras.liteon.response.LiteonLoginResponse
import com.bravenex.ipcamapi.cameras.liteon.response.LiteonRsaPubKeyResponse
import com.bravenex.ipcamapi.cameras.liteon.response.LiteonVideoResponse
import com.bravenex.ipcamapi.cameras.liteon.response.RecordSearchResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Liteon camera JSON API (paths relative to the camera base URL; all under api/2 like the
 * thumbnail download). Search times are epoch seconds.
 */
internal interface LiteonApi {
    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path, and that
     * base URL must end in '/'.
     */
    @GET("api/2/system/info")
    suspend fun identify(): LiteonIdentifyResponse

    @GET("api/2/auth/rsaPubKey")
    suspend fun rsaPubKey(): LiteonRsaPubKeyResponse

    @POST("api/2/auth/login")
    suspend fun login(@Body request: LoginRequest): LiteonLoginResponse

    /**
     * Calls that return ResponseBody hand back the raw body unparsed, and the caller closes it.
     */
    @PUT("api/2/image/nightVision")
    suspend fun setNightVision(@Body request: LiteonNightVisionRequest): ResponseBody

    @POST("api/2/ptz/zoomIn")
    suspend fun zoomIn(@Body request: LiteonPtzRequest): ResponseBody

    @POST("api/2/ptz/zoomOut")
    suspend fun zoomOut(@Body request: LiteonPtzRequest): ResponseBody

    @POST("api/2/ptz/stop")
    suspend fun stopPtz(): ResponseBody

    @GET("api/2/search/records")
    suspend fun searchRecords(@Query("start") start: Long, @Query("end") end: Long): RecordSearchResponse

    @GET("api/2/search/images")
    suspend fun searchImages(@Query("start") start: Long, @Query("end") end: Long): ImageSearchResponse

    /**
     * The image comes back as raw bytes in the response body.
     */
    @GET("api/2/snapshot")
    suspend fun snapshot(): ResponseBody

    @GET("api/2/video/source")
    suspend fun videoSource(): LiteonVideoResponse
}
