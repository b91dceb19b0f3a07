package lt.priretor.rtspclient.codec;

/**
 * A video decoder fed with NAL units (start code included) and their timestamps.
 */
public interface VideoDecoder {
    void cleanup();

    int getError();

    boolean isAlive();

    void offer(byte[] frame, long time);
}
