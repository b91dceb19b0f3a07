/*
 * Retrofit call adapter factory that claims only parameterized Call return types, wrapping the
 * adapter Retrofit would otherwise choose so error mapping applies according to kind.
 */
package app.network.errormap

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ErrorMappingAdapterFactory(private val kind: Int) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the remaining factories.
        if (getRawType(returnType) != Call::class.java) return null
        if (returnType !is ParameterizedType) return null

        if (returnType.actualTypeArguments.size != 1) return null

        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations)
        return ErrorMappingCallAdapter(delegate as CallAdapter<Any, Call<Any>>, kind)
    }
}
