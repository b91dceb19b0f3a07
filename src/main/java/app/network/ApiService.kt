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

import okhttp3.ResponseBody as j0_2

import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

/**
 * Every member is suspend and must be called from a coroutine. Paths begin with a slash.
 */
interface ApiService {
    @f_2("/v1/wapploxxs")
    suspend fun getWapploxxs(@u_2 filter: Map<String, String>): WapploxxResponse

    @p_2("/v1/wapploxxs/remoteopen")
    suspend fun remoteOpen(@a_2 remoteOpenRequest: RemoteOpenRequest): RemoteOpenResponse

    /**
     * login and logout share /sessions and differ only in annotation. login accepts a null body.
     */
    @o_2("/sessions")
    suspend fun login(@a_2 body: LoginRequest?): LoginResponse

    @b_2("/sessions")
    suspend fun logout(): j0_2

    @f_2("/v1/eventlogs")
    suspend fun getEvents(@u_2 filter: Map<String, String>): EventResponse

    @f_2("/v1/eventlogs/groups")
    suspend fun getEventGroups() : EventGroupResponse

    @f_2("/v1/systemsettings/device/info")
    suspend fun getDeviceInfo(): ControlInfoResponse

    @f_2("/v1/alarmsystem/status")
    suspend fun getAlarmSystemStatus(): List<AlarmSystemResponse>

    /**
     * Unlike armAlarm, disarm takes a "force" value as well as the request body.
     */
    @p_2("/v1/alarmsystem/status/disarm")
    suspend fun disarmAlarm(
        @a_2 disarmRequest: ArmDisarmRequest,
        @t_2("force") isForce: Boolean
    ): j0_2

    @p_2("/v1/alarmsystem/status/arm")
    suspend fun armAlarm(
        @a_2 armRequest: ArmDisarmRequest
    ): j0_2

    /**
     * The user id goes under the name "userId" here, but as the {id} path segment in the /v1/users
     * calls.
     */
    @f_2("/v1/alarmsystem/rights")
    suspend fun getAlarmSystemRights(
        @t_2("userId") userId: Int
    ): AlarmSystemRightsResponse

    @f_2("/v1/cameras")
    suspend fun getCameras(): CamerasResponse

    @f_2("/v1/hotkeys")
    suspend fun getHotkeys(): HotkeyResponse

    /**
     * hotkeyId fills the {id} segment.
     */
    @p_2("/v1/hotkeys/{id}")
    suspend fun deleteHotkey(@s_2("id") hotkeyId: Int): j0_2

    @f_2("/v1/users/{id}")
    suspend fun getUser(@s_2("id") userId: Int): GetUserResponse

    @p_2("/v1/users/{id}/passwd")
    suspend fun changePassword(
        @s_2("id") userId: Int,
        @a_2 changePasswordRequest: ChangePasswordRequest
    ): j0_2

    @p_2("/v1/users/{id}/lost")
    suspend fun markUserLost(
        @s_2("id") userId: Int
    ): j0_2

    @f_2("/v1/boardinfo/nabtoserverinfo")
    suspend fun getDravarenServerInfo(): DravarenServerInfoResponse
}
