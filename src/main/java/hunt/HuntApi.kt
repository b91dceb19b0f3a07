package hunt

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Hunt camera CGI API: plain-text key=value replies (paths relative to the camera base URL).
 */
interface HuntApi {
    @GET("cgi-bin/deviceinfo.cgi")
    suspend fun identify(): ResponseBody

    @GET("cgi-bin/login.cgi")
    suspend fun login(@Query("user") user: String, @Query("pwd") password: String): ResponseBody

    @GET("cgi-bin/status.cgi")
    suspend fun status(): ResponseBody

    @GET("cgi-bin/setoutput.cgi")
    suspend fun setOutput(@Query("value") value: Int): ResponseBody

    @GET("cgi-bin/snapshot.cgi")
    suspend fun snapshot(): ResponseBody
}
