package app.camera

import com.bravenex.ipcamapi.data.ICCameraURL
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points every request at the camera address currently chosen in the ICCameraURL (protocol,
 * address, port), so a client built before a fallback still reaches the working address.
 */
class CameraUrlInterceptor(private val cameraUrl: ICCameraURL) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = (if (cameraUrl.isValid) cameraUrl.baseUrl.toHttpUrlOrNull() else null)
            ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
