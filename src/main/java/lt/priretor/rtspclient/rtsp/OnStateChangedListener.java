/*
 * Receives the new RTSPClientState when an RTSP session's state changes.
 */
package lt.priretor.rtspclient.rtsp;

public interface OnStateChangedListener {
    void onNewState(RTSPClientState state);
}
