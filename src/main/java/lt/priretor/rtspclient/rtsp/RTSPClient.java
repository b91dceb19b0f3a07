/*
 * Drives an RTSP session through NativeRtspLib using a handle obtained at construction and passed
 * to every later call. The private onNative methods forward frames, codec details and state
 * changes to the constructor's listeners and keep a byte count that start resets and stop returns;
 * finalize releases the handle.
 */
package lt.priretor.rtspclient.rtsp;

import java.nio.ByteBuffer;

import lt.priretor.rtspclient.codec.AudioCodecType;
import lt.priretor.rtspclient.codec.VideoCodecType;

public class RTSPClient {
    /**
     * Read only once, when a client is constructed, so it must be set before creating a client to
     * take effect.
     */
    public static int VERBOSITY_LEVEL = 0;
    private final CodecInfoListener codecInfoListener;

    private final OnStateChangedListener onStateChangedListener;
    private final ByteBuffer cPointer;
    private long lastFrame = 0;
    private long totalDataTransmitted = 0;
    private final DataListener videoListener;
    private final DataListener audioListener;
    // The native half (native-lib) is replaced by the pure-Java NativeRtspLib.
    private void nativeDelete(ByteBuffer buffer) { NativeRtspLib.delete(buffer); }

    private int nativeGetErrorCode(ByteBuffer buffer) { return NativeRtspLib.getErrorCode(buffer); }

    private ByteBuffer nativeInit(int verbosityLevel) { return NativeRtspLib.init(verbosityLevel); }

    private int nativeStart(ByteBuffer thiz, String url, String username, String password, boolean audioEnabled, String startTime, String endTime) { return NativeRtspLib.start(this, thiz, url, username, password, audioEnabled, startTime, endTime); }

    private void nativeStop(ByteBuffer thiz, int uri) { NativeRtspLib.stop(thiz, uri); }

    private void onNativeAudioFrame(byte[] frame, int size, long timestamp) {
        // The count grows by the whole array length, while size goes to the listener unchanged.
        this.totalDataTransmitted += frame.length;
        this.audioListener.onFrame(frame, size, timestamp);
    }

    private int onNativeCodecInfo(String videoCodecName, String audioCodecName, int sampleRate, int channels, int width, int height, byte[] sps, byte[] pps) {
        // Codec names are turned into enum types first, and the listener's int result is passed
        // back to the caller.
        return this.codecInfoListener.onCodecInfo(VideoCodecType.parse(videoCodecName), AudioCodecType.parse(audioCodecName), sampleRate, channels, width, height, sps, pps);
    }

    private void onNativeStateChanged(int state) {
        RTSPClientState tmpState = RTSPClientState.getState(state);
        // The error code is read from the handle at the moment of the change and attached to the
        // state before the listener sees it.
        tmpState.setCode(nativeGetErrorCode(this.cPointer));
        this.onStateChangedListener.onNewState(tmpState);
    }

    private int onNativeVideoFrame(byte[] frame, int size, long timestamp) {
        this.totalDataTransmitted += frame.length;
        this.lastFrame = timestamp;
        return this.videoListener.onFrame(frame, size, timestamp);
    }

    public RTSPClient(DataListener videoListener, DataListener audioListener, CodecInfoListener codecInfoListener, OnStateChangedListener onStateChangedListener) {
        this.videoListener = videoListener;
        this.audioListener = audioListener;
        this.codecInfoListener = codecInfoListener;
        this.onStateChangedListener = onStateChangedListener;
        this.cPointer = nativeInit(VERBOSITY_LEVEL);
    }

    public long getTotalTransmittedData() {
        return this.totalDataTransmitted;
    }


    public int start(String rtspUri, String username, String password, boolean audioEnabled, String startTime, String endTime) {
        // Reset before starting so the total that stop returns covers only this session.
        this.totalDataTransmitted = 0L;
        return nativeStart(this.cPointer, rtspUri, username, password, audioEnabled, startTime, endTime);
    }

    public long stop(int unused) {
        nativeStop(this.cPointer, unused);
        return getTotalTransmittedData();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // super.finalize runs in finally, so it still happens if releasing the handle throws.
            nativeDelete(this.cPointer);
        } finally {
            super.finalize();
        }
    }
}
