/*
 * Declares the camera's HTTP CGI requests as Retrofit suspend calls; each one reads or sets a
 * named parameter and returns the raw response body, which callers parse themselves.
 */
package camera.vivotek

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface VivotekApi {
    @GET("cgi-bin/admin/getparam.cgi?system_info_extendedmodelname")
    suspend fun getModelInfo(): ResponseBody

    @GET("cgi-bin/admin/getparam.cgi?network_rtsp_s0_accessname")
    suspend fun getRtspAccessName0(): ResponseBody
    @GET("cgi-bin/admin/getparam.cgi?network_rtsp_s1_accessname")
    suspend fun getRtspAccessName1(): ResponseBody

    /**
     * do0 receives 0 or 1 from setVideoInput (night vision).
     */
    @GET("cgi-bin/dido/setdo.cgi")
    suspend fun setDigitalOutput(@Query("do0") state: Int): ResponseBody

    /**
     * Returns one still image as raw bytes.
     */
    @GET("cgi-bin/viewer/video.jpg")
    suspend fun getSnapshot(): ResponseBody
}
