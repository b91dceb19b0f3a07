package lt.priretor.rtspclient.rtsp;

/**
 * Receives one media frame (a NAL unit without start code, or an audio frame); a non-zero
 * answer reports an error to the RTSP client.
 */
public interface DataListener {
    int onFrame(byte[] buffer, int length, long timeMs);
}
