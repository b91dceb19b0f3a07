/*
 * Reads the whole local models file named by the RemoteFile as UTF-8 text; a missing file throws.
 */
package app.camera.controller

import java.io.File
import java.io.FileInputStream

class LocalJsonReader(
    private val remoteFile: RemoteFile
) {
    fun read(): String {
        val local = File(remoteFile.context.filesDir, remoteFile.localFileName)
        return FileInputStream(local).bufferedReader().use {
            it.readText()
        }
    }
}
