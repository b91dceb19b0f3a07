package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * requestId is a public mutable field, so a change applies to every request intercepted
 * afterwards.
 */
class RequestIdInterceptor(@JvmField var requestId: Int? = null) : Interceptor {

    // Rebuilds the request, replacing the URL port when one is set.
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Without a requestId the request is rebuilt with the same URL, method, headers, body and
        // tags.
        if (requestId == null) {
            return chain.proceed(request.newBuilder().build())
        }
        val url = request.url.newBuilder().port(requestId!!).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
