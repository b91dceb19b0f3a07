/*
 * Decodes video with an asynchronous MediaCodec that renders directly to a Surface. offer wraps
 * each incoming frame and puts it in a bounded queue. The codec's callbacks run on a dedicated
 * HandlerThread: they move queued frames into free input buffers and release decoded buffers for
 * display. A format change reports the visible size through the callback. A codec error records
 * its code and stops frame intake, and isAlive and getError expose both.
 */
package lt.priretor.rtspclient.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

import lt.priretor.rtspclient.Utility;

import logging.AppLog;

public class VideoDecoderAPI23 implements VideoDecoder {
    private final Surface surface;
    private final VideoCodecType videoCodecType;
    /**
     * Holds at most 300 frames; when the queue is full, offer drops the frame instead of waiting.
     */
    private final ArrayBlockingQueue<Frame> blockingDeque = new ArrayBlockingQueue<>(300);

    /**
     * Volatile because the codec callbacks on the handler thread and the calling threads both read
     * and write these fields.
     */
    private volatile boolean acceptingFrames = true;
    private volatile int error = 0;

    private MediaCodec codec;
    private HandlerThread handlerThread;

    /**
     * The 4-byte Annex B start code placed before each H.264 NAL unit.
     */
    private final byte[] naluHeader = new byte[]{0, 0, 0, 1};

    public VideoDecoderAPI23(Surface surface, VideoCodecType codecType, int width, int height,
                             DimensionCallback callback, byte[] csd0, byte[] csd1) {

        videoCodecType = codecType;
        this.surface = surface;

        codec = Utility.getOptimalDeviceVideoCodec(codecType);

        MediaFormat format = MediaFormat.createVideoFormat(codecType.getMimeType(), width, height);

        // csd-0 and csd-1 carry the H.264 SPS and PPS; other codecs get no codec-specific data
        // here.
        if (codecType == VideoCodecType.H264) {
            format.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));
            format.setByteBuffer("csd-1", ByteBuffer.wrap(csd1));
        }

        MediaCodec.Callback codecCallback = new MediaCodec.Callback() {
            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException eMain) {
                AppLog.INSTANCE.error(eMain, "Decoder onError");

                error = eMain.getErrorCode();

                acceptingFrames = false;
            }

            @Override
            public void onInputBufferAvailable(MediaCodec mediaCodec, int i) {
                if (i < 0 || !acceptingFrames) return;

                try {
                    // Blocks the handler thread until offer supplies a frame, so the other
                    // callbacks queued on that thread wait in the meantime.
                    Frame frame = blockingDeque.take();

                    ByteBuffer buffer = mediaCodec.getInputBuffer(i);
                    buffer.put(frame.getData());

                    mediaCodec.queueInputBuffer(
                            i,
                            0,
                            frame.getData().length,
                            frame.getPresentationTime(),
                            0
                    );
                } catch (Exception e) {
                    AppLog.INSTANCE.error(e, "onInputBufferAvailable");

                    // Any failure while feeding the codec shuts the whole decoder down.
                    cleanup();
                }
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec mediaCodec, int i, MediaCodec.BufferInfo bufferInfo) {
                if (i < 0 || !acceptingFrames) return;

                try {
                    // Passing true makes the codec draw this frame onto the Surface given to
                    // configure.
                    mediaCodec.releaseOutputBuffer(i, true);
                } catch (Exception e) {
                    AppLog.INSTANCE.error(e, "onOutputBufferAvailable");
                }
            }

            @Override
            public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
                int newWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);

                // Check for cropping
                if (mediaFormat.containsKey("crop-left") && mediaFormat.containsKey("crop-right")) {
                    // Crop bounds are inclusive, so crop-left 0 and crop-right 1919 give a width
                    // of 1920; height is computed the same way.
                    newWidth = mediaFormat.getInteger("crop-right") + 1 - mediaFormat.getInteger("crop-left");
                }

                int newHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);

                if (mediaFormat.containsKey("crop-top") && mediaFormat.containsKey("crop-bottom")) {
                    newHeight = mediaFormat.getInteger("crop-bottom") + 1 - mediaFormat.getInteger("crop-top");
                }

                if (newWidth != 0 || newHeight != 0) {
                    final int finalWidth = newWidth;
                    final int finalHeight = newHeight;

                    Utility.runOnUI(() -> callback.onNewDimensions(finalWidth, finalHeight));
                }

                if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    int frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                    AppLog.INSTANCE.debug("Frame rate=%s", frameRate);
                }
            }
        };

        handlerThread = new HandlerThread("Decoder");
        handlerThread.start();

        // Callbacks run on this thread's looper rather than on the caller's.
        Handler thisHandler = new Handler(handlerThread.getLooper());

        // The callback is set before configure, as asynchronous mode requires.
        codec.setCallback(codecCallback, thisHandler);
        codec.configure(format, surface, null, 0);
        codec.start();
    }

    @Override
    public void cleanup() {
        acceptingFrames = false;

        try {
            // Queued frames are dropped before the codec stops, and the cleared flag makes pending
            // callbacks return early.
            blockingDeque.clear();

            if (codec != null) {
                codec.stop();
                codec.release();
            }
        } catch (Exception e) {
            AppLog.INSTANCE.trace(e);
        }

        codec = null;

        // Stops the callback thread's looper; the interrupt also ends a take that is waiting for a
        // frame.
        handlerThread.quit();
        handlerThread.interrupt();

        surface.release();
        AppLog.INSTANCE.info("Decoder stopped, surface released");
    }

    @Override
    public int getError() {
        return error;
    }

    @Override
    public boolean isAlive() {
        return acceptingFrames;
    }

    @Override
    public void offer(byte[] frame, long time) {
        if (videoCodecType == VideoCodecType.H264) {
            // For example, a 10-byte NAL unit becomes 14 bytes with the start code first; other
            // codecs pass through unchanged.
            byte[] newFrame = new byte[frame.length + naluHeader.length];

            System.arraycopy(naluHeader, 0, newFrame, 0, naluHeader.length);
            System.arraycopy(frame, 0, newFrame, naluHeader.length, frame.length);

            blockingDeque.offer(new Frame(newFrame, time));
        } else {
            blockingDeque.offer(new Frame(frame, time));
        }
    }
}
