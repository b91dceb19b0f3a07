package app.camera.history

internal suspend fun CameraVideoHistoryViewModel.loadSnapshot() {
    // A failed snapshot load is ignored
    kotlin.runCatching {
        val byteArray = repository.loadSnapshot(1, true)
        // The stored snapshot changes only after a successful load.
        setState {
            copy(snapshot = byteArray)
        }
    }
}
