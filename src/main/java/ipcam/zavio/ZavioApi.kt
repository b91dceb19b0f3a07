/*
 * Declares Retrofit suspend endpoints for the camera's CGI interface: a snapshot, parameter-group
 * listings, an output check and set, and PTZ preset and move commands. Each returns the raw
 * response body for callers to parse.
 */
package ipcam.zavio

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Query

interface ZavioApi {
    @GET("cgi-bin/view/image?index=0&res=320x240")
    suspend fun fetchSnapshot(): ResponseBody

    @GET("cgi-bin/admin/output?check=1")
    suspend fun checkOutput(): ResponseBody

    @GET("cgi-bin/view/param?action=list&group=General.Network.RTSP.R0.UMEDIA")
    suspend fun fetchUmediaParams(): ResponseBody

    @GET("cgi-bin/view/param?action=list&group=PTZ.PresetPos")
    suspend fun fetchPresets(): ResponseBody

    /**
     * Both ptzset calls use the same path and differ only in the query parameter; presetNo is sent
     * as gotoserverpresetno.
     */
    @GET("cgi-bin/operator/ptzset")
    suspend fun gotoPreset(@Query("gotoserverpresetno") presetNo: Int): ResponseBody

    @GET("cgi-bin/operator/ptzset")
    suspend fun move(@Query("move") move: String): ResponseBody

    @GET("cgi-bin/view/param?action=list&group=General.Brand")
    suspend fun fetchBrand(): ResponseBody

    @GET("cgi-bin/admin/output")
    suspend fun setOutput(@Query("action") action: String): ResponseBody
}
