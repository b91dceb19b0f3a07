package app.network

import util.deque.p_2

import java.util.Collections
import java.util.LinkedHashMap

import oh.e0_2
import oh.i0_2
import oh.z_2

import th.f_2

/**
 * requestId is a public mutable field, so a change applies to every request intercepted
 * afterwards.
 */
class RequestIdInterceptor(@JvmField var requestId: Int? = null) : z_2 {

    // Rebuilds the request, replacing the URL port when one is set.
    override fun a(chain: z_2.a_2): i0_2 {
        val realChain = chain as f_2
        val request = realChain.f
        // Without a requestId the request is rebuilt with the same URL, method, headers, body and
        // tags.
        if (requestId == null) {
            val url = request.b
            val method = request.c
            val body = request.e
            val tags: MutableMap<Class<*>, Any> =
                if (request.f.isEmpty()) LinkedHashMap() else LinkedHashMap(request.f)
            val headersBuilder = request.d.h()
            if (url == null) {
                throw IllegalStateException("url == null")
            }
            val headers = headersBuilder.c()
            val immutableTags =
                if (tags.isEmpty()) p_2.n else Collections.unmodifiableMap(LinkedHashMap(tags))
            return realChain.b(e0_2(url, method, headers, body, immutableTags))
        }
        val method = request.c
        val body = request.e
        val tags: MutableMap<Class<*>, Any> =
            if (request.f.isEmpty()) LinkedHashMap() else LinkedHashMap(request.f)
        val headersBuilder = request.d.h()
        val urlBuilder = request.b.f()
        urlBuilder.g(requestId!!)
        val url = urlBuilder.b()
        val headers = headersBuilder.c()
        val immutableTags =
            if (tags.isEmpty()) p_2.n else Collections.unmodifiableMap(LinkedHashMap(tags))
        return realChain.b(e0_2(url, method, headers, body, immutableTags))
    }
}
