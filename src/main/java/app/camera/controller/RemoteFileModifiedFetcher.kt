/*
 * Downloads the remote models file with a blocking OkHttp call. It returns the body as text, or
 * null when the request throws or there is no body.
 */
package app.camera.controller

import okhttp3.Request
import timber.log.Timber

class RemoteFileModifiedFetcher(
    private val remoteFile: RemoteFile
) {
    fun fetch(): String? {
        return try {
            Request.Builder().url(remoteFile.remoteUrl).build().let {
                // execute blocks the calling thread, which is why the caller runs fetch on a
                // background dispatcher.
                val response = remoteFile.dispatcher.newCall(it).execute()
                response.header("Last-Modified")
                response.body?.string()
            }
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
    }
}
