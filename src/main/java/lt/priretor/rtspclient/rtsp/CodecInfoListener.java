package lt.priretor.rtspclient.rtsp;

import lt.priretor.rtspclient.codec.AudioCodecType;
import lt.priretor.rtspclient.codec.VideoCodecType;

/**
 * Receives the stream's codecs once the session is described; sps and pps are the H.264
 * parameter sets (csd-0 and csd-1). A non-zero answer stops the session.
 */
public interface CodecInfoListener {
    int onCodecInfo(VideoCodecType videoCodec, AudioCodecType audioCodec,
                    int sampleRate, int channels,
                    int streamWidth, int streamHeight,
                    byte[] sps, byte[] pps);
}
