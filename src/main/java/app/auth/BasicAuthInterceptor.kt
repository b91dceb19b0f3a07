/*
 * Adds HTTP Basic credentials to each request. intercept copies the request, replaces any
 * Authorization header with one built from the stored username and password, and sends the rebuilt
 * request on down the chain.
 */
package app.auth

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.nio.charset.StandardCharsets

class BasicAuthInterceptor(
    private val username: String,
    private val password: String
) : Interceptor {
    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        val original = chain as RealInterceptorChain

        val requestBuilder = original.request().newBuilder()
        val credentials = Credentials.basic(
            username,
            password,
            charset = StandardCharsets.ISO_8859_1
        )
        with(requestBuilder) {
            // Removing the header first leaves exactly one Authorization header, since addHeader
            // on its own would add a second.
            removeHeader("Authorization")
            addHeader("Authorization", credentials)
        }
        return original.proceed(
            request = requestBuilder.build()
        )
    }
}
