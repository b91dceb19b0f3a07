/*
 * Sends a zoom command when the connection is a RecordSource and its camera model supports
 * zooming.
 */
package app.camera.coroutine

import capability.RecordSource
import com.bravenex.ipcamapi.data.ICZoom
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

/**
 * Applies the given zoom to the camera.
 */
suspend fun ICCameraController.zoomCoroutine(zoom: ICZoom) {
    // A null cameraModel counts as unsupported, because only a true zooming value passes.
    if (connection !is RecordSource || connection.cameraModel?.zooming != true) {
        throw TraitNotSupportedException()
    }

    ensureInitialized()
    (connection as RecordSource).sendZoom(zoom)
}
