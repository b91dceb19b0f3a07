/*
 * Wraps a Retrofit Call so that asynchronous failures reach the caller as app-specific exceptions.
 * enqueue hands the delegate an ErrorMappingCallback. That callback passes successful responses
 * through, turns non-2xx responses into HttpException, and sends each failure through convertError
 * together with the request URL. convertError reads the JSON error body to choose between
 * NoPermission and ApiException for HTTP errors. It maps timeouts and refused connections to
 * ServerException and unknown hosts to NoNetworkException. The remaining Call methods forward to
 * the delegate.
 */
package app.net.errors

import com.bravenex.ipcamapi.exception.NoNetworkException
import com.bravenex.ipcamapi.exception.ServerException
import com.bravenex.wapploxx.cyvazo.exception.NoPermission
import com.garlenor.cyvazo.api.ApiException
import com.garlenor.cyvazo.api.ErrorResponse
import okhttp3.Request
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorMappingCall(private val delegate: Call<Any?>) : Call<Any?> {
    companion object {
        /**
         * Any throwable not matched below is returned unchanged. For example, an HTTP error whose
         * body is {"errorNum":4,"errorDescr":"Insufficient privileges"} becomes NoPermission,
         * while the same body with errorNum 5 becomes ApiException carrying ErrorResponse(5,
         * "Insufficient privileges").
         */
        fun convertError(errorMappingCall: ErrorMappingCall, t: Throwable, path: String): Throwable {
            var ret: Throwable = t
            if (t is HttpException) {
                var errorRes: ErrorResponse? = null
                try {
                    val body = t.response()?.errorBody()?.string()
                    // A missing or blank body leaves errorRes null, so the result is an
                    // ApiException without parsed details.
                    if (body?.isNotBlank() == true) {
                        val jout = JSONObject(body)
                        // A conflict on arm/disarm carries its reason in "result" instead of the usual error fields
                        if (t.code() == 409 && (path.contains("arm") || path.contains("disarm"))) {
                            jout.get("result").let {
                                if (it is String) errorRes = ErrorResponse(0, it)
                            }
                        } else {
                            jout.get("errorNum").let {
                                if (it is Int) {
                                    jout.get("errorDescr").let { descr ->
                                        if (descr is String) errorRes = ErrorResponse(it, descr)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // JSONObject throws on malformed JSON or a missing key, so such bodies fall
                    // back to an ApiException with no ErrorResponse.
                    errorRes = null
                }
                val ere = errorRes
                // NoPermission needs both code 4 and this exact description; either one alone
                // yields ApiException.
                ret = if (ere != null && ere.errorNum == 4 && ere.errorDescr == "Insufficient privileges") {
                    NoPermission(t)
                } else {
                    ApiException(t, errorRes)
                }
            } else if (t is SocketTimeoutException || t is ConnectException) {
                ret = ServerException(t)
            } else if (t is UnknownHostException) {
                ret = NoNetworkException(t)
            }
            return ret
        }
    }

    override fun clone(): Call<Any?> {
        // The clone wraps the cloned delegate so that it keeps the error mapping.
        return ErrorMappingCall(delegate.clone())
    }

    override fun execute(): Response<Any?> {
        // Synchronous execution returns the delegate's response as is; only enqueue routes results
        // through convertError.
        return delegate.execute()
    }

    override fun enqueue(callback: Callback<Any?>) {
        delegate.enqueue(ErrorMappingCallback(callback, this))
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    class ErrorMappingCallback(
        private val callback: Callback<Any?>,
        private val errorMappingCall: ErrorMappingCall
    ) : Callback<Any?> {
        override fun onFailure(call: Call<Any?>, t: Throwable) {
            // The full URL is passed so that convertError can check it for arm or disarm.
            val path = call.request().url.toString()
            callback.onFailure(call, convertError(errorMappingCall, t, path))
        }

        override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
            // Non-2xx responses are wrapped in HttpException and reported through onFailure, so
            // the caller's onResponse only sees successful responses.
            if (response.isSuccessful) {
                callback.onResponse(call, response)
            } else {
                val t = HttpException(response)
                val path = call.request().url.toString()
                callback.onFailure(call, convertError(errorMappingCall, t, path))
            }
        }
    }
}
