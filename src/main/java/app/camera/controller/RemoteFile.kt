/*
 * Describes where the models JSON lives: a bundled asset, a remote URL and a file in the app's
 * files directory. Creating an instance copies the asset over when that file is missing, so a
 * first read has content.
 */
package app.camera.controller

import android.content.Context
import okhttp3.OkHttpClient
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class RemoteFile(
    val assetFileName: String,
    val remoteUrl: String,
    val localFileName: String,
    val context: Context,
    val dispatcher: OkHttpClient,
) {
    init {
        val LocalFile = File(context.filesDir, localFileName)
        if (!LocalFile.exists()) {
            copyAssetToFile()
        }
    }

    fun copyAssetToFile() {
        // Copy the bundled models JSON from the assets to the local file
        try {
            val asset = context.assets.open(assetFileName)
            val local = File(context.filesDir, localFileName)
            val output = FileOutputStream(local)

            val remote = asset.bufferedReader().use {
                it.readText()
            }

            output.bufferedWriter().use {
                it.write(remote)
            }
        } catch (e: IOException) {
            Timber.e(e, "Failed to write supported model from assets to local file")
        }
    }

    fun writeLocal(remote: String) {
        val localFile = File(context.filesDir, localFileName)
        if (!localFile.exists()) localFile.createNewFile()
        // Passing false overwrites the file rather than appending, so it holds only the latest
        // download.
        FileOutputStream(localFile, false).bufferedWriter().use {
            it.write(remote)
        }
    }
};
