/*
 * Wraps a Retrofit Call so asynchronous results pass through an error-mapping callback: non-2xx
 * responses become failures, and HTTP 401/403, timeouts, refused connections and unknown hosts
 * become the app's exception types. Every other method forwards to the wrapped call; execute
 * returns the delegate's response without mapping.
 */
package app.network.errormap

import com.bravenex.ipcamapi.exception.NoNetworkException
import com.bravenex.ipcamapi.exception.ServerException
import com.bravenex.ipcamapi.exception.UnauthorizedException
import com.bravenex.ipcamapi.exception.UserRestrictedException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorMappingCall(private val delegate: Call<Any>) : Call<Any> {
    /**
     * Cloning wraps the cloned delegate so the copy keeps the mapping.
     */
    override fun clone() = ErrorMappingCall(delegate.clone())
    override fun enqueue(callback: Callback<Any>) =
        delegate.enqueue(ErrorMappingCallback(callback, this))
    override fun execute(): Response<Any> = delegate.execute()
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()

    private class ErrorMappingCallback(
        private val callback: Callback<Any>, private val errorCall: ErrorMappingCall
    ) : Callback<Any> {
        override fun onFailure(call: Call<Any>, t: Throwable) = callback.onFailure(call, mapException(errorCall, t))

        // A non-2xx response, for example 404, is turned into an HttpException and reported
        // through onFailure, so callers never receive it in onResponse.
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            if (response.isSuccessful)
                callback.onResponse(call, response)
            else
                callback.onFailure(call, mapException(errorCall, HttpException(response)))
        }
    }

    companion object {
        private fun mapException(call: ErrorMappingCall, e: Throwable) : Throwable =
            when (e) {
                is HttpException -> {
                    // Example: 401 gives UnauthorizedException, 403 UserRestrictedException, and
                    // 500 stays the original HttpException.
                    when (e.code()) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> UnauthorizedException()
                        HttpURLConnection.HTTP_FORBIDDEN -> UserRestrictedException()
                        else -> e
                    }
                }
                is SocketTimeoutException, is ConnectException -> ServerException(e)
                is UnknownHostException -> NoNetworkException(e)
                else -> e
            }
    }
}
