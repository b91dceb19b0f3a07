/*
 * Declares the camera's HTTP endpoints relative to the Retrofit base URL; command calls post JSON
 * bodies and decode a Boolean reply, while the snapshot call returns the raw body so the caller
 * can stream it and must close it.
 */
package camera.raylios

import com.bravenex.ipcamapi.cameras.raylios.request.PTZCommand
import com.bravenex.ipcamapi.cameras.raylios.request.PresetCommand
import com.bravenex.ipcamapi.cameras.raylios.response.IdentifyResponse

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface RayliosApi {

    @GET("sray/getSystemInformation.cgi")
    suspend fun getSystemInformation(): IdentifyResponse

    @POST("sray/gotoPreset.cgi")
    suspend fun gotoPreset(
        @Body body: PresetCommand
    ): Boolean

    @POST("sray/ptzControl.cgi")
    suspend fun ptzControl(
        @Body body: PTZCommand
    ): Boolean

    @GET("jpeg/pull")
    suspend fun pullJpeg(): ResponseBody
}
