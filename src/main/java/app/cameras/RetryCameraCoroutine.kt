/*
 * Handles a retry tap: the tile is first marked as loading in the state, and then openCamera is
 * called for the same entity.
 */
package app.cameras

import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel

internal fun CamerasViewModel.retryCameraCoroutine(
    entity: CameraEntity
) {
    setState(
        UpdateCameraById(
            args = Triple(
                this, entity.id, MarkCameraLoading
            )
        )
    )
    openCamera(entity)
}
