/*
 * Closes the RTSP tunnel the tunnels manager keeps for this camera's id.
 */
package app.camera.history

internal suspend fun CameraVideoHistoryViewModel.closeRtspTunnel() {
    cameraTunnelsManager.closeRtspTunnelFor(cameraEntity.id)
}
