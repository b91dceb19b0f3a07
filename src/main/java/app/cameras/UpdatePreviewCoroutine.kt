/*
 * Loads one snapshot for a camera and records the result on its tile. On success the bytes are
 * stored through SetCameraPreview, and on any failure the tile is marked for retry.
 */
package app.cameras

import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel

internal suspend fun CamerasViewModel.updatePreviewCoroutine(
    entity: CameraEntity
) {
    val cameraDetails = cameraDetailsFactory.create(entity)
    // Asks for a single snapshot (awaitCount = 1) with fromMqtt set to false; any exception from
    // loadSnapshot goes to onFailure instead of leaving this function.
    runCatching {
        cameraDetails.loadSnapshot(
            awaitCount = 1, fromMqtt = false
        )
    }.onSuccess { preview ->
        setState(
            UpdateCameraById(
                args = Triple(
                    this, entity.id, SetCameraPreview(
                        preview = preview
                    )
                )
            )
        )
    }.onFailure {
        setState(
            UpdateCameraById(
                args = Triple(
                    this, entity.id, MarkCameraFailed
                )
            )
        )
    }
}
