/*
 * Declares the Retrofit endpoints for a camera's ISAPI paths, each a suspend function awaited from
 * a coroutine. Paths are relative, so they resolve against the base URL of the Retrofit instance
 * that builds this interface, and typed bodies go through that instance's converter. The methods
 * return bodies rather than Response wrappers, so a non-2xx reply is thrown as an HttpException
 * instead of being returned.
 */
package api

import com.bravenex.ipcamapi.cameras.hik.request.CMSearchDescription
import com.bravenex.ipcamapi.cameras.hik.request.DownloadRequest
import com.bravenex.ipcamapi.cameras.hik.request.IOPortData
import com.bravenex.ipcamapi.cameras.hik.request.PTZData
import com.bravenex.ipcamapi.cameras.hik.request.VideoInputChannel
import com.bravenex.ipcamapi.cameras.hik.response.CMSearchResult
import com.bravenex.ipcamapi.cameras.hik.response.DeviceInfo
import com.bravenex.ipcamapi.cameras.hik.response.IOOutputPort
import com.bravenex.ipcamapi.cameras.hik.response.IOPortStatus
import com.bravenex.ipcamapi.cameras.hik.response.PTZPatrolList
import com.bravenex.ipcamapi.cameras.hik.response.PTZPresetList
import com.bravenex.ipcamapi.cameras.hik.response.ResponseStatus
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface IsapiService {

    /**
     * Output port 1 is fixed in the path, as is channel 1 in the streaming, video input and PTZ
     * paths below, so other ports or channels cannot be reached through this interface.
     */
    @GET("ISAPI/System/IO/outputs/1/status")
    suspend fun getIoPortStatus(): IOPortStatus

    @GET("ISAPI/System/IO/outputs/1")
    suspend fun getIoOutputPort(): IOOutputPort

    @POST("ISAPI/ContentMgmt/search")
    suspend fun searchContent(@Body searchDescription: CMSearchDescription): CMSearchResult

    /**
     * Returns the raw stream instead of a parsed object, so the caller must read and close the
     * ResponseBody or the connection stays held.
     */
    @POST("ISAPI/ContentMgmt/download")
    suspend fun downloadContent(@Body request: DownloadRequest): ResponseBody

    @GET("ISAPI/System/deviceInfo")
    suspend fun getDeviceInfo(): DeviceInfo

    @GET("ISAPI/Streaming/channels/1/picture")
    suspend fun getPicture(): ResponseBody

    @PUT("ISAPI/System/Video/inputs/channels/1")
    suspend fun setVideoInputChannel(@Body videoInputChannel: VideoInputChannel): ResponseStatus

    @PUT("ISAPI/System/IO/outputs/1/trigger")
    suspend fun triggerIoPort(@Body ioPortData: IOPortData): ResponseStatus

    @PUT("ISAPI/PTZCtrl/channels/1/momentary")
    suspend fun moveMomentary(@Body ptzData: PTZData): ResponseStatus

    @GET("ISAPI/PTZCtrl/channels/1/presets")
    suspend fun getPtzPresets(): PTZPresetList

    /**
     * The Int is put into {presetId}, so presetId 3 requests .../presets/3/goto; tourId fills the
     * patrol paths the same way.
     */
    @PUT("ISAPI/PTZCtrl/channels/1/presets/{presetId}/goto")
    suspend fun gotoPreset(@Path("presetId") presetId: Int): ResponseStatus

    @GET("ISAPI/PTZCtrl/channels/1/patrols")
    suspend fun getPtzPatrolList(): PTZPatrolList

    @PUT("ISAPI/PTZCtrl/channels/1/patrols/{tourId}/start")
    suspend fun startPatrol(@Path("tourId") tourId: Int): ResponseStatus

    @PUT("ISAPI/PTZCtrl/channels/1/patrols/{tourId}/stop")
    suspend fun stopPatrol(@Path("tourId") tourId: Int): ResponseStatus
}
