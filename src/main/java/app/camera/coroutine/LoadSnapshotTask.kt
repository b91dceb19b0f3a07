/*
 * Fetches a snapshot bitmap for an index, or returns the cached one when useCache is set and a
 * snapshot exists. It adds the reported size to the controller's transferred byte count and may
 * cache the new bitmap.
 */
package app.camera.coroutine

internal class LoadSnapshotTask(
    private val useCache: Boolean,
    private val controller: ICCameraController,
    private val index: Int
) {
    suspend operator fun invoke(): ByteArray {
        if (useCache && controller.state.value.snapshot != null) return controller.state.value.snapshot!!
        controller.connect()

        val image = controller.connection.fetchBitmap(index)
        // Only positive sizes are counted, so a zero or negative originalSize leaves the total
        // unchanged.
        if (image.originalSize > 0L) controller.transferredBytes += image.originalSize
        // Index 1 always refreshes the cached snapshot, even without useCache.
        if (useCache || index == 1) controller.state.value = controller.state.value.copy(
            snapshot = image.bitmap
        )
        return image.bitmap
    }
}
