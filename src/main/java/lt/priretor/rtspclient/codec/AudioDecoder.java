/*
 * Decodes compressed audio frames with a MediaCodec and plays the resulting 16-bit PCM through a
 * streaming AudioTrack. The constructor configures and starts both. onAudio then feeds one frame
 * per call on the caller's thread and drains whatever output is ready into the track.
 * acceptingFrames gates onAudio: it becomes true only after setup fully succeeds, and it becomes
 * false again on cleanup, including the cleanup triggered by an end-of-stream output buffer.
 */
package lt.priretor.rtspclient.codec;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import logging.AppLog;

public class AudioDecoder {
    /**
     * Timeout in microseconds for each input or output dequeue; 1000 is 1 ms, so a busy codec
     * makes onAudio return quickly instead of blocking.
     */
    private static final int TIMEOUT_US = 1000;

    private MediaCodec codec;
    private AudioTrack audioTrack;

    private MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    private boolean acceptingFrames = false;

    public AudioDecoder(AudioCodecType audioCodecType, int sampleRate, int channelCount) {
        // A failure here is logged and leaves acceptingFrames false, so onAudio refuses frames;
        // anything already created is still released by cleanup.
        try {
            codec = MediaCodec.createDecoderByType(audioCodecType.getMimeType());
            MediaFormat format = MediaFormat.createAudioFormat(
                    audioCodecType.getMimeType(), sampleRate, channelCount);
            codec.configure(format, null, null, 0);

            codec.start();

            // Counts outside 2 to 7, including 1, stay mono; for example, 6 selects 5.1, and 7
            // adds a back-center channel to it.
            int channelConfig = AudioFormat.CHANNEL_OUT_MONO;

            switch (channelCount) {
                case 2:
                    channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                    break;
                case 3:
                    channelConfig = AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
                    break;
                case 4:
                    channelConfig = AudioFormat.CHANNEL_OUT_QUAD;
                    break;
                case 5:
                    channelConfig = AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
                    break;
                case 6:
                    channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
                    break;
                case 7:
                    channelConfig = AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
                    break;
            }

            int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);

            audioTrack.play();

            acceptingFrames = true;
        } catch (Exception e) { AppLog.INSTANCE.warn(e); }
    }

    public void cleanup() {
        try {
            AppLog.INSTANCE.debug("Releasing");

            // Cleared first so that onAudio stops using the codec and track while they are
            // released.
            acceptingFrames = false;

            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }

            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        } catch (Exception e) {
            AppLog.INSTANCE.warn(e);

            // Nulled even on failure, so later cleanup calls skip the release and onAudio returns
            // false.
            codec = null;
            audioTrack = null;
        }
    }

    public boolean onAudio(byte[] frame, int offset, int size, long time) {
        // False means the frame was not taken, either because the decoder is stopped or because no
        // input buffer freed up within TIMEOUT_US.
        if (!acceptingFrames || codec == null) return false;
        try {
            // Try to give a decoder an input buffer
            int inputBufferIndex = codec.dequeueInputBuffer(TIMEOUT_US);

            if (inputBufferIndex >= 0) {
                ByteBuffer inFrameBuf = codec.getInputBuffer(inputBufferIndex);

                inFrameBuf.put(frame, offset, size);

                codec.queueInputBuffer(inputBufferIndex, 0, size, time, 0);

                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);

                // The status codes here are negative, so the drain loop below is skipped; any
                // output waits for the next call.
                switch (outIndex) {
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        AppLog.INSTANCE.debug("dequeueOutputBuffer timed out!");
                        break;
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        MediaFormat format = codec.getOutputFormat();
                        AppLog.INSTANCE.debug("New format %s", format);
                        audioTrack.setPlaybackRate(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                        break;
                }

                // Drains each output buffer that becomes ready within the timeout, copying it to
                // the heap and writing it to the track.
                while (outIndex >= 0) {
                    ByteBuffer outFrameBuf = codec.getOutputBuffer(outIndex);

                    byte[] buffer = new byte[info.size];
                    outFrameBuf.get(buffer); // Copy from direct buffer to heap

                    outFrameBuf.clear();

                    audioTrack.write(buffer, 0, info.size);

                    // Released only after its bytes are copied out, since the codec reuses the
                    // buffer.
                    codec.releaseOutputBuffer(outIndex, false);

                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        AppLog.INSTANCE.debug("OutputBuffer BUFFER_FLAG_END_OF_STREAM");

                        // End of stream tears down both the codec and the track, so later onAudio
                        // calls return false.
                        cleanup();
                        break;
                    }

                    outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                }

                return true;
            }
            return false;
        } catch (Exception e) { AppLog.INSTANCE.warn(e); }
        return true;
    }
}
