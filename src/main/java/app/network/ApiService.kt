/*
 * Retrofit description of the server's REST endpoints, each a suspend call. Calls that fetch data
 * return a parsed response object, while commands such as logout, arm, disarm, hotkey triggering
 * and user updates return the raw ResponseBody. Every path starts with "/", so Retrofit resolves
 * it from the host root of the base URL and drops any base path. The endpoints cover sessions,
 * event logs, alarm status and rights, cameras, hotkeys, users and board information.
 */
package app.network

import com.garlenor.cyvazo.api.alarmsystem.AlarmSystemResponse
import com.garlenor.cyvazo.api.alarmsystem.AlarmSystemRightsResponse
import com.garlenor.cyvazo.api.alarmsystem.ArmDisarmRequest
import com.garlenor.cyvazo.api.boardinfo.DravarenServerInfoResponse
import com.garlenor.cyvazo.api.camera.CamerasResponse
import com.garlenor.cyvazo.api.event.EventGroupResponse
import com.garlenor.cyvazo.api.event.EventResponse
import com.garlenor.cyvazo.api.hotkey.HotkeyResponse
import com.garlenor.cyvazo.api.login.LoginRequest
import com.garlenor.cyvazo.api.login.LoginResponse
import com.garlenor.cyvazo.api.settings.ControlInfoResponse
import com.garlenor.cyvazo.api.user.ChangePasswordRequest
import com.garlenor.cyvazo.api.user.GetUserResponse
import com.garlenor.cyvazo.api.wapploxx.WapploxxResponse
import com.garlenor.cyvazo.api.wapploxx.remoteopen.RemoteOpenRequest
import com.garlenor.cyvazo.api.wapploxx.remoteopen.RemoteOpenResponse

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    @GET("/v1/wapploxxs")
    suspend fun getWapploxxs(@QueryMap filter: Map<String, String>): WapploxxResponse

    @PUT("/v1/wapploxxs/remoteopen")
    suspend fun remoteOpen(@Body remoteOpenRequest: RemoteOpenRequest): RemoteOpenResponse

    @POST("/sessions")
    suspend fun login(@Body body: LoginRequest?): LoginResponse

    @DELETE("/sessions")
    suspend fun logout(): ResponseBody

    @GET("/v1/eventlogs")
    suspend fun getEvents(@QueryMap filter: Map<String, String>): EventResponse

    @GET("/v1/eventlogs/groups")
    suspend fun getEventGroups() : EventGroupResponse

    @GET("/v1/systemsettings/device/info")
    suspend fun getDeviceInfo(): ControlInfoResponse

    @GET("/v1/alarmsystem/status")
    suspend fun getAlarmSystemStatus(): List<AlarmSystemResponse>

    /**
     * The force flag is always sent, as force=true or force=false; arming takes no such parameter.
     */
    @PUT("/v1/alarmsystem/status/disarm")
    suspend fun disarmAlarm(
        @Body disarmRequest: ArmDisarmRequest,
        @Query("force") isForce: Boolean
    ): ResponseBody

    @PUT("/v1/alarmsystem/status/arm")
    suspend fun armAlarm(
        @Body armRequest: ArmDisarmRequest
    ): ResponseBody

    /**
     * Rights are selected per user through the userId query parameter rather than a path segment.
     */
    @GET("/v1/alarmsystem/rights")
    suspend fun getAlarmSystemRights(
        @Query("userId") userId: Int
    ): AlarmSystemRightsResponse

    @GET("/v1/cameras")
    suspend fun getCameras(): CamerasResponse

    @GET("/v1/hotkeys")
    suspend fun getHotkeys(): HotkeyResponse

    /**
     * The hotkey is triggered by a PUT that carries only the id in the path and no body.
     */
    @PUT("/v1/hotkeys/{id}")
    suspend fun triggerHotkey(@Path("id") hotkeyId: Int): ResponseBody

    @GET("/v1/users/{id}")
    suspend fun getUser(@Path("id") userId: Int): GetUserResponse

    @PUT("/v1/users/{id}/passwd")
    suspend fun changePassword(
        @Path("id") userId: Int,
        @Body changePasswordRequest: ChangePasswordRequest
    ): ResponseBody

    /**
     * Like the password change, this addresses the user by id in the path, but it sends no body.
     */
    @PUT("/v1/users/{id}/lost")
    suspend fun markUserLost(
        @Path("id") userId: Int
    ): ResponseBody

    @GET("/v1/boardinfo/nabtoserverinfo")
    suspend fun getDravarenServerInfo(): DravarenServerInfoResponse
}
