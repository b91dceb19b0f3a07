package app.camera

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the camera's access token (once one is known) to every request.
 */
class TokenInterceptor : Interceptor {
    @Volatile
    var token: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val current = token ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header(HEADER, current).build())
    }

    companion object {
        const val HEADER = "X-Access-Token"
    }
}
