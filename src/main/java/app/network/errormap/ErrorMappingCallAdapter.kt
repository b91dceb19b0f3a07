/*
 * Adapts each Call by wrapping it in an error-mapping call chosen by kind, then passing that to
 * the delegate adapter, whose response type is reported unchanged.
 */
package app.network.errormap

import app.net.errors.ErrorMappingCall as CallWithErrorHandling
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ErrorMappingCallAdapter(private val delegateAdapter: CallAdapter<Any, Call<Any>>, private val kind:Int) :
    CallAdapter<Any, Call<Any>> {
    override fun adapt(call: Call<Any>) = wrapCall(call)
    override fun responseType() = delegateAdapter.responseType()

    @Suppress("UNCHECKED_CAST")
    fun wrapCall(call: Call<Any>) : Call<Any> =
        when (kind) {
            // Kind 0 uses this package's ErrorMappingCall; any other kind uses the imported
            // CallWithErrorHandling.
            0 -> delegateAdapter.adapt(ErrorMappingCall(call))
            else -> delegateAdapter.adapt(CallWithErrorHandling(call as Call<Any?>) as Call<Any>)
        }
}
