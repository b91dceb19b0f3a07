package lt.priretor.rtspclient;

import android.media.MediaCodec;
import android.view.Surface;

import lt.priretor.rtspclient.codec.AudioCodecType;
import lt.priretor.rtspclient.codec.AudioDecoder;
import lt.priretor.rtspclient.codec.DimensionCallback;
import lt.priretor.rtspclient.codec.VideoCodecType;
import lt.priretor.rtspclient.codec.VideoDecoder;
import lt.priretor.rtspclient.codec.VideoDecoderAPI23;
import lt.priretor.rtspclient.rtsp.CodecInfoListener;
import lt.priretor.rtspclient.rtsp.DataListener;
import lt.priretor.rtspclient.rtsp.OnStateChangedListener;
import lt.priretor.rtspclient.rtsp.RTSPClient;
import lt.priretor.rtspclient.rtsp.RTSPClientState;
import logging.AppLog;

/**
 * Video thread used for playing video from stream URL on the provided surface.
 *
 * Used by {@link StreamView}.
 */
public class VideoThread extends Thread implements DimensionCallback
{
    /** The current listener */
    private StreamView.ElapsedTimeListener elapsedTimeListener;

    /** The stream listener */
    private DimensionCallback dimensionCallback;

    /** The current state listener */
    private OnStateChangedListener onStateChangedListener;

    /** Current RTSPClient for messaging via RTSP protocol */
    private RTSPClient rtspClient;

    /** The video decoder */
    private VideoDecoder videoDecoder;

    /** The audio decoder */
    private AudioDecoder audioDecoder;

    /** The surface the video is displayed on */
    private final Surface surface;

    /** Current info */
    private final StreamInfo streamInfo;

    /** The last known frame timestamp */
    private long lastFrameTimestamp = 0;

    /** The accumulated stream time */
    private long totalStreamTime = 0;

    /**
     * Construct the thread
     *
     * @param   streamInfo  The current stream information
     * @param   surface The target surface
     * @param   onStateChangedListener  The state listener
     * @param   dimensionCallback   The dimension callback
     * @param   elapsedTimeListener    The current listener
     */
    public VideoThread(StreamInfo streamInfo,
                       Surface surface,
                       OnStateChangedListener onStateChangedListener,
                       DimensionCallback dimensionCallback,
                       StreamView.ElapsedTimeListener elapsedTimeListener)
    {
        super();

        // The client calls back into this thread's frame, codec-info and state handlers.
        this.rtspClient = new RTSPClient(
                new DataListener()
                {
                    @Override
                    public int onFrame(byte[] buffer, int length, long timeMs)
                    {
                        return onVideoFrame(buffer, length, timeMs);
                    }
                },
                new DataListener()
                {
                    @Override
                    public int onFrame(byte[] buffer, int length, long timeMs)
                    {
                        return onAudioFrame(buffer, length, timeMs);
                    }
                },
                new CodecInfoListener()
                {
                    @Override
                    public int onCodecInfo(VideoCodecType videoCodec, AudioCodecType audioCodec,
                                           int sampleRate, int channels,
                                           int streamWidth, int streamHeight,
                                           byte[] sps, byte[] pps)
                    {
                        return VideoThread.this.onCodecInfo(videoCodec,
                                audioCodec,
                                sampleRate, channels,
                                streamWidth, streamHeight,
                                sps, pps);
                    }
                },
                new OnStateChangedListener()
                {
                    @Override
                    public void onNewState(RTSPClientState state)
                    {
                        VideoThread.this.onNewState(state);
                    }
                });

        this.surface = surface;
        this.streamInfo = streamInfo;

        this.elapsedTimeListener = elapsedTimeListener;
        this.dimensionCallback = dimensionCallback;
        this.onStateChangedListener = onStateChangedListener;
    }

    /**
     * Notify the listener about the elapsed time
     */
    private void notifyElapsedTime()
    {
        StreamView.ElapsedTimeListener listener = elapsedTimeListener;
        if (listener != null)
        {
            listener.onElapsedTime(getElapsedTime());
        }
    }

    /**
     * Called when new audio frame is received.
     * <p>
     * Called from thread so avoid blocking.
     *
     * @param buffer    The frame raw buffer
     * @param length    The frame length
     * @param timeMs    The frame timestamp
     *
     * @return  the error code
     */
    private int onAudioFrame(byte[] buffer, int length, long timeMs)
    {
        AudioDecoder ad = audioDecoder;
        if (ad != null)
        {
            ad.onAudio(buffer, 0, length, timeMs);
        }

        return 0;
    }

    /**
     * Called when new video frame is received.
     * <p>
     * Called from thread so avoid blocking.
     *
     * @param buffer    The frame raw buffer
     * @param length    The frame length
     * @param timeMs    The frame timestamp
     *
     * @return  the error code
     */
    private int onVideoFrame(byte[] buffer, int length, long timeMs)
    {
        // The elapsed time is summed from the gaps between frame timestamps. A gap larger than
        // 1000 ms in either direction adds nothing. Example: frames at 1000 and 1040 add 40, and a
        // jump from 1040 to 5000 adds 0. The first frame is measured from 0.
        long elapsed = Math.abs(timeMs - lastFrameTimestamp);
        if (elapsed > 1000)
        {
            elapsed = 0;
        }

        lastFrameTimestamp = timeMs;
        totalStreamTime += elapsed;

        VideoDecoder decoder = videoDecoder;
        if (decoder == null)
        {
            // A frame that arrives before codec info has created a decoder is refused with -1.
            return -1;
        }

        if (! decoder.isAlive())
        {
            // Once the decoder has died, its error code is passed back to the client.
            return videoDecoder.getError();
        }

        videoDecoder.offer(buffer, timeMs);

        // One elapsed-time update is posted to the main thread for every accepted video frame.
        Utility.runOnUI(new Runnable() {
            @Override
            public void run() {
                notifyElapsedTime();
            }
        });

        return 0;
    }

    /**
     * Fetch the elapsed time
     *
     * @return  the elapsed time
     */
    public long getElapsedTime()
    {
        return totalStreamTime;
    }

    /**
     * Fetch the amount of data transmitted
     *
     * @return  the amount of data transmitted
     */
    public long getTotalTransmittedData()
    {
        RTSPClient client = rtspClient;
        if (client == null)
        {
            return 0;
        }

        return client.getTotalTransmittedData();
    }

    /**
     * Configure the video codec
     *
     * @param   videoCodec  The video codec type
     * @param   audioCodec  The audio codec type
     * @param   sampleRate  The audio sample rate
     * @param   channels    The number of audio channels
     * @param   streamWidth The width of the stream
     * @param   streamHeight    The height of the stream
     * @param   sps         The SPS
     * @param   pps         The PPS
     *
     * @return  the result of the config
     */
    public int onCodecInfo(VideoCodecType videoCodec,
                           AudioCodecType audioCodec,
                           int sampleRate, int channels,
                           int streamWidth, int streamHeight,
                           byte[] sps, byte[] pps)
    {
        AppLog.INSTANCE.info("Codecs video=" + videoCodec + " audio= " + audioCodec);

        // Unknown video gets -1000 and MJPEG gets -1001; no decoder is made for either.
        if (videoCodec == VideoCodecType.Unknown)
        {
            return -1000;
        }
        else if (videoCodec == VideoCodecType.MJPEG)
        {
            return -1001;
        }

        // The decoder is built only once, so later codec info, including a new stream size, does
        // not rebuild it.
        if (videoDecoder == null)
        {
            try
            {
                videoDecoder = new VideoDecoderAPI23(
                        surface, videoCodec,
                        streamWidth, streamHeight,
                        this,
                        sps, pps);
            }
            catch (MediaCodec.CodecException ex)
            {
                AppLog.INSTANCE.error(ex, "Diagnostic info= " + ex.getDiagnosticInfo() + " error code=" + ex.getErrorCode());
                // The codec's own error code is returned to the client.
                return ex.getErrorCode();
            }
            catch (IllegalArgumentException | IllegalStateException ex)
            {
                AppLog.INSTANCE.error(ex);
                return -1;
            }
        }

        AudioDecoder decoder = audioDecoder;
        // An audio decoder is made only for a known audio type, and only once.
        if (decoder == null && audioCodec != AudioCodecType.Unknown)
        {
            audioDecoder = new AudioDecoder(audioCodec, sampleRate, channels);
        }

        return 0;
    }

    @Override
    public void onNewDimensions(int width, int height)
    {
        OnStateChangedListener listener = onStateChangedListener;
        if (listener != null)
        {
            // Running is reported before the size is passed on; StreamView posts Running again
            // after it resizes.
            listener.onNewState(RTSPClientState.Running);
        }

        DimensionCallback cb = dimensionCallback;
        if (cb != null)
        {
            cb.onNewDimensions(width, height);
        }
    }

    /**
     * Call- back for state change; Running is reported on new dimensions instead
     *
     * @param state the new state
     */
    public void onNewState(RTSPClientState state)
    {
        OnStateChangedListener listener = onStateChangedListener;
        if (listener != null)
        {
            // Running from the client is dropped, so it reaches the view only when the video
            // dimensions are known.
            if (state != RTSPClientState.Running)
            {
                listener.onNewState(state);
            }
        }
    }

    /**
     * Invoked while playing
     */
    @Override
    public void run()
    {
        // No Runnable was given to Thread, so this call does nothing.
        super.run();

        try
        {
            AppLog.INSTANCE.info("Running");

            // The cleanup below runs only after start returns.
            rtspClient.start(streamInfo.getUrl(),
                streamInfo.getUsername(),
                streamInfo.getPassword(),
                    streamInfo.isAudioEnabled(),
                    streamInfo.getStartTime(),
                    streamInfo.getEndTime()
            );

            AppLog.INSTANCE.info("RTSP client destroyed, releasing codecs");

            // The listeners are cleared so that late callbacks reach nothing, and the elapsed time
            // resets to 0.
            elapsedTimeListener = null;
            onStateChangedListener = null;
            dimensionCallback = null;
            totalStreamTime = 0;

            VideoDecoder decoder = videoDecoder;
            if (decoder != null)
            {
                decoder.cleanup();
            }

            AudioDecoder ad = audioDecoder;
            if (ad != null)
            {
                ad.cleanup();
            }
        }
        catch (Exception ex)
        {
            AppLog.INSTANCE.error(ex);
        }
    }

    /**
     * Stop the stream
     */
    public synchronized long stopStream()
    {
        RTSPClient client = rtspClient;
        if (client == null)
        {
            return 0;
        }

        // The client field is cleared after stopping, so a second call, or
        // getTotalTransmittedData, returns 0.
        long rc = client.stop(0);
        rtspClient = null;
        return rc;
    }
}
// end of VideoThread.java
