/*
 * Bundles several helpers behind one class, and the constructor picks which one. The URL
 * constructor (mode 0) puts an ICCameraURL in target and an OkHttpClient in pending, then probes
 * the URL, stepping through its four internal/secure combinations until one answers. The Int
 * constructor with any value other than 2 tracks Glide requests in a weak set (target) and a
 * pending list. Mode 2 keeps only a lock object and builds a listener queue lazily. Each method
 * casts target and pending to the types its own mode uses, so calling a method on an object built
 * in another mode fails with a ClassCastException or NullPointerException.
 */
package app.camera

import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.exception.CameraUrlInvalidException

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.Queue
import java.util.WeakHashMap

import com.bumptech.glide.request.Request as GlideRequest
import com.bumptech.glide.util.Util

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

internal class CameraUrlTester {
    private val mode: Int
    val target: Any
    /**
     * Holds the OkHttpClient, the list of requests waiting to restart, or the listener queue,
     * depending on the constructor used.
     */
    var pending: Any? = null
    /**
     * Its meaning depends on the mode: it holds back request restarts in the tracker, marks a
     * drain in progress for the listener queue, and in tryNextMode raises the lowest mode tried to
     * 2.
     */
    var paused: Boolean = false
        get() = field
        set(value) { field = value }
    constructor(mode: Int) {
        this.mode = mode
        if (mode != 2) {
            target = Collections.newSetFromMap(WeakHashMap<GlideRequest, Boolean>())
            pending = ArrayList<Any?>()
        } else {
            target = Any()
        }
    }

    constructor(url: ICCameraURL, networkClient: OkHttpClient) {
        mode = 0
        target = url
        pending = networkClient
    }

    constructor(target: String, pending: String, paused: Boolean) {
        mode = 3
        this.target = target
        this.pending = pending
        this.paused = paused
    }

    /**
     * Example: preferring both secure and internal gives 2 or 1 = 3, preferring only internal
     * gives 1, and preferring neither gives 0.
     */
    fun getMode(): Long {
        val url = target as ICCameraURL
        // Bit 1 marks a secure connection, bit 0 an internal one
        var modeBits: Long
        modeBits = if (url.isPreferSecureConnection) {
            2L
        } else {
            0L
        }
        return if (url.isPreferInternalConnection) modeBits or 1L else modeBits
    }

    /**
     * Clears the paused flag and restarts every tracked request that is neither complete nor
     * running, then empties the pending list.
     */
    fun resetAll() {
        paused = false
        for (request in Util.getSnapshot(target as Set<GlideRequest>)) {
            if (!request.isComplete && !request.isRunning) {
                request.begin()
            }
        }
        (pending as MutableList<GlideRequest?>?)!!.clear()
    }

    /**
     * Clears each incomplete request that is not already cleared; if not paused it restarts at
     * once, otherwise it is added to the pending list.
     */
    fun cancelAll() {
        for (request in Util.getSnapshot(target as Set<GlideRequest>)) {
            if (!request.isComplete) {
                if (!request.isCleared) {
                    request.clear()
                    if (!paused) {
                        request.begin()
                    } else {
                        (pending as MutableList<GlideRequest?>?)!!.add(request)
                    }
                }
            }
        }
    }

    /**
     * Returns the URL unchanged if it is already flagged functional. If it was tested, it moves to
     * the next mode; if untested, it probes with testUrl and moves to the next mode on any
     * exception. startMode is the getMode() value where the search began, and fallbackUrl and this
     * method call each other until a mode works or the cycle returns to startMode.
     */
    suspend fun getFunctionalUrl(startMode: Long): ICCameraURL {
        val url = target as ICCameraURL
        val functional = url.isFunctional
        return when (functional) {
            true -> {
                Timber.d("" + url.baseUrl + " is functional")
                url
            }
            false -> {
                val tested = url.isTested
                when (tested) {
                    true -> {
                        Timber.d("" + url.baseUrl + " is tested")
                        this.fallbackUrl(startMode)
                    }
                    false -> {
                        try {
                            this.testUrl()
                            url
                        } catch (e: Exception) {
                            this.fallbackUrl(startMode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a HEAD request to the base URL and counts 2xx, 5xx, 401 and 405 as answers from a live
     * server. Such a code marks the current mode functional and records it as the chosen one. Any
     * other code, for example 404, and any I/O error flag the mode f_no_func and throw.
     */
    @Throws(CameraUrlInvalidException::class)
    fun testUrl() {
        val url = target as ICCameraURL
        if (!url.isValid) {
            Timber.e("%s is not valid url", url.baseUrl)
            url.setFlag(ICCameraURL.f_no_func.toLong(), url.isPreferInternalConnection, url.isPreferSecureConnection)
            throw CameraUrlInvalidException()
        } else {
            val preferInternal = url.isPreferInternalConnection
            val preferSecure = url.isPreferSecureConnection
            val baseUrl = url.baseUrl
            val log = Timber
            log.d("Testing " + baseUrl + " internal " + preferInternal + " secure " + preferSecure)

            try {
                val requestBuilder = Request.Builder()
                requestBuilder.url(baseUrl)
                requestBuilder.method("HEAD", null)
                val cacheControl = CacheControl.FORCE_NETWORK.toString()
                // Mirrors the Cache-Control handling of Request.Builder: an empty value would drop
                // the header, a non-empty one replaces it.
                if (cacheControl.isEmpty()) {
                    requestBuilder.removeHeader("Cache-Control")
                } else {
                    requestBuilder.header("Cache-Control", cacheControl)
                }
                // use closes the response once the status code has been read.
                val code = (pending as OkHttpClient).newCall(requestBuilder.build()).execute().use { it.code }
                if (code in 200..299 || code in 500..599 || code == 401 || code == 405) {
                    log.d("%s is functional", baseUrl)
                    url.setFlag(ICCameraURL.f_func.toLong(), preferInternal, preferSecure)
                    url.setInternal(preferInternal, preferSecure)
                    return
                }

                // Caught by the handler below, so a rejected status code is flagged f_no_func in
                // the same way as a network failure.
                throw CameraUrlInvalidException()
            } catch (e: Exception) {
                log.e("Failed " + baseUrl + " " + e)
                url.setFlag(ICCameraURL.f_no_func.toLong(), preferInternal, preferSecure)
                throw CameraUrlInvalidException()
            }
        }
    }

    @Throws(CameraUrlInvalidException::class)
    suspend fun fallbackUrl(startMode: Long): ICCameraURL {
        if (!tryNextMode(startMode)) {
            Timber.d("All modes failed ")
            (target as ICCameraURL).resetAllFlags()
            throw CameraUrlInvalidException()
        } else {
            return this.getFunctionalUrl(startMode)
        }
    }

    /**
     * Steps the mode down by one, wraps to 3 when it falls below the lowest allowed mode, and
     * writes the result back into the URL's two preference bits before comparing. Example with
     * paused false and startMode 3: mode 3 steps to 2, 1 and 0, and 0 steps to -1, which wraps to
     * 3, equals startMode and returns false. When paused, mode 2 wraps straight to 3. Modes for
     * which the URL is not valid are skipped by recursing.
     */
    fun tryNextMode(startMode: Long): Boolean {
        val lowestMode = if (paused) 2L else 0L
        var nextMode = getMode() - 1L
        if (nextMode < lowestMode) {
            nextMode = 3L
        }
        val url = target as ICCameraURL
        url.isPreferSecureConnection = (2L and nextMode) != 0L
        url.isPreferInternalConnection = (1L and nextMode) != 0L
        if (nextMode == startMode) {
            return false
        } else {
            return if (url.isValid) true else this.tryNextMode(startMode)
        }
    }

    /**
     * Creates the queue lazily under the target lock, which is the plain object built in mode 2.
     */
    fun enqueue(listener: OnCompleteListener<Any?>?) {
        synchronized(target) {
            if (pending == null) {
                pending = ArrayDeque<OnCompleteListener<Any?>>()
            }

            (pending as Queue<OnCompleteListener<Any?>?>).add(listener)
        }
    }

    /**
     * paused marks a drain in progress: a call made while another drain runs, or made with no
     * queue, returns at once. The running drain also picks up listeners added meanwhile. Listeners
     * run outside the lock. The flag is cleared in the same locked block that finds the queue
     * empty, so a listener enqueued after that waits for the next drainQueue call.
     */
    fun drainQueue(task: Task<Any?>) {
        synchronized(target) {
            if (pending != null) {
                if (paused) {
                    return
                }
                paused = true
            } else {
                return
            }
        }

        while (true) {
            val listener = synchronized(target) {
                val next = (pending as Queue<OnCompleteListener<Any?>?>).poll()
                if (next == null) {
                    paused = false
                    return
                }
                next
            }

            listener.onComplete(task)
        }
    }

    /**
     * Removes the request from both the set and the pending list, with no short-circuit, and
     * clears it if either one held it; a null request counts as removed.
     */
    fun removeCall(request: GlideRequest?): Boolean {
        if (request == null) {
            return true
        } else {
            val removedFromSet = (target as MutableSet<GlideRequest>?)!!.remove(request)
            var removed = (pending as MutableList<GlideRequest?>?)!!.remove(request)
            if (!(removed || removedFromSet)) {
                removed = false
            } else {
                removed = true
            }

            if (removed) {
                request.clear()
            }

            return removed
        }
    }

    /**
     * Only mode 1 adds the request count and paused flag; every other mode uses the default object
     * text.
     */
    override fun toString(): String {
        val text: String
        when (mode) {
            1 -> {
                val base = super.toString()
                text = base + "{numRequests=" + (target as MutableSet<GlideRequest?>).size + ", isPaused=" + paused + "}"
            }

            else -> text = super.toString()
        }

        return text
    }
}
