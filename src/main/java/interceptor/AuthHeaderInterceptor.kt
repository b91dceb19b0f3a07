/*
 * Adds a bearer Authorization header from authToken to outgoing requests. It skips this when the
 * token is unset or the request already has that header, so a caller-supplied header wins.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {

    var authToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request().newBuilder()

        if (authToken != null && chain.request().header("Authorization") == null) {
            request.header("Authorization", "Bearer $authToken")
        }

        val response = chain.proceed(request.build())

        return response
    }
}
