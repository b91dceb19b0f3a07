package lt.priretor.rtspclient;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import lt.priretor.rtspclient.codec.DimensionCallback;
import lt.priretor.rtspclient.rtsp.OnStateChangedListener;
import lt.priretor.rtspclient.rtsp.RTSPClientState;

import logging.AppLog;

import com.bravenex.wapploxx.cyvazo.R;

/**
 * Android RTSP video stream view
 */
public class StreamView extends TextureView implements TextureView.SurfaceTextureListener
{
    /** Crop flag */
    private boolean crop = false;

    /** The video thread to use */
    private VideoThread videoThread;

    /** The fading enabled state */
    private boolean fadingEnabled = true;

    /** Current state change listener */
    private OnStateChangedListener onStateChangedListener;

    /** Current elapsed time listener */
    private ElapsedTimeListener elapsedTimeListener;

    /** The alpha value of the control during state playing */
    private float playingAlpha = 1.0f;

    /** The alpha value of the control during state stopped */
    private float stoppedAlpha = 0.0f;

    /** The stopped error alpha */
    private float stoppedErrorAlpha = 0.0f;

    /** The stream info */
    private StreamInfo streamInfo;

    /** The SurfaceTexture to use */
    private SurfaceTexture surfaceTexture;

    /** Flag that a start() occured before the surface was ready */
    private boolean pendingStart;

    /** Remember the width we were sized on */
    private int viewWidth;

    /** Remember the height we were sized on */
    private int viewHeight;

    /**
     * Listener for the elapsed stream time
     */
    public interface ElapsedTimeListener
    {
        /**
         * The elapsed time
         *
         * @param   elapsedTime The elapsed time
         */
        void onElapsedTime(long elapsedTime);
    }

    /**
     * General stream view constructor
     *
     * @param   ctx The current context
     */
    public StreamView(Context ctx)
    {
        super(ctx);
        initialize(ctx, null);
    }

    /**
     * In-Layout constructor
     *
     * @param   ctx The current context
     * @param   attrs   The current attributes
     */
    public StreamView(Context ctx, AttributeSet attrs)
    {
        super(ctx, attrs);
        initialize(ctx, attrs);
    }

    /**
     * Construct the view
     *
     * @param   ctx The current context
     * @param   attrs   The current attributes
     * @param   defStyleAttr    The default styles
     */
    public StreamView(Context ctx, AttributeSet attrs, int defStyleAttr)
    {
        super(ctx, attrs, defStyleAttr);
        initialize(ctx, attrs);
    }

    /**
     * Construct the view
     *
     * @param   ctx The current context
     * @param   attrs   The current attributes
     * @param   defStyleAttr    The default styles
     * @param   defStyleRes The default style resource
     */
    public StreamView(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(ctx, attrs, defStyleAttr, defStyleRes);
        initialize(ctx, attrs);
    }

    /**
     * Fade in the view
     */
    private void fadeIn()
    {
        if (fadingEnabled)
        {
            animate().withLayer().alpha(playingAlpha).start();
        }
    }

    /**
     * Fade out the view
     */
    private void fadeOut()
    {
        if (fadingEnabled)
        {
            animate().withLayer().alpha(stoppedAlpha).start();
        }
    }

    /**
     * Fade out the view
     */
    private void fadeOutError()
    {
        if (fadingEnabled)
        {
            animate().withLayer().alpha(stoppedErrorAlpha).start();
        }
    }

    /**
     * Initialize the view
     *
     * @param   ctx The current context
     * @param   attrs   The current attributes
     */
    private void initialize(Context ctx, AttributeSet attrs)
    {
        // The view starts fully transparent, so the fade to playingAlpha on Running is what first
        // shows it.
        setAlpha(0f);
        setOpaque(true);
        setSurfaceTextureListener(this);

        // With the one-argument constructor, attrs is null and the crop flag takes its default of
        // false. The array is recycled in finally even if the read throws.
        TypedArray arr = ctx.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.StreamView,
                0, 0);

        try
        {
            crop = arr.getBoolean(R.styleable.StreamView_crop, false);
        }
        finally
        {
            arr.recycle();
        }
    }

    /**
     * Notify the listener that the state has changed
     *
     * @param   state   The new state
     */
    private void notifyStateChanged(RTSPClientState state)
    {
        switch (state)
        {
            case Running:
                fadeIn();
                break;

            case Error:
                fadeOutError();
                break;

            case Stopped:
                fadeOut();
                break;

            default:
                break;
        }

        // The field is read once into a local, so a listener cleared at the same time cannot turn
        // into a null call.
        OnStateChangedListener listener = onStateChangedListener;
        if (listener != null)
        {
            listener.onNewState(state);
        }
    }

    /**
     * Set the new dimensions for the view
     *
     * @param   width   The original stream width
     * @param   height  The original stream height
     */
    private void onNewDimensions(int width, int height)
    {
        AppLog.INSTANCE.info("Video width= " + width + " height=" + height);
        float streamAspectRatio = (float) width / (float) height;

        // The size is captured once and then kept, because the branches below shrink the layout
        // params. Reading getWidth again after a resize would use the shrunken size, and the view
        // would get smaller with every new stream size.
        if (viewWidth == 0 || viewHeight == 0)
        {
            viewWidth = StreamView.this.getWidth();
            viewHeight = StreamView.this.getHeight();
        }

        AppLog.INSTANCE.info("View width= " + viewWidth + " height=" + viewHeight);

        // - Scale the surfaces to either fill in the width or the height, whichever
        //      keeps the whole stream visible
        float viewAspectRatio = (float) viewWidth / (float) viewHeight;
        // The parent must supply FrameLayout params; any other params type makes this cast throw.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();

        if (crop)
        {
            float sx = (float) viewWidth / (float) width;
            float sy = (float) viewHeight / (float) height;
            float scale = Math.max(sx, sy);

            // Now scale based on largest
            Matrix matrix = new Matrix();
            // TextureView already stretches the frame to the view, that is by sx and sy. These
            // extra factors make the scale uniform at the larger of the two, so the view fills and
            // the overflow is cropped evenly about the centre. Example: view 1000x500, stream
            // 640x480 gives sx=1.5625 and sy≈1.042, and the factors are 1 and 1.5. The frame
            // becomes 1000x750, with 125 px cut from the top and from the bottom.
            matrix.setScale(scale / sx, scale / sy, (float) viewWidth / 2, (float) viewHeight / 2);

            setTransform(matrix);
        }
        else if (streamAspectRatio > viewAspectRatio)
        {
            // The stream is wider than the view, so the width fills and the height letterboxes.
            // Example: a 16:9 stream in a 1000x1000 view gives 1000x562.
            lp.width = viewWidth;
            lp.height = (int) (viewWidth / streamAspectRatio);
            setLayoutParams(lp);
        }
        else
        {
            // The stream is taller than the view, so the height fills and the width pillarboxes.
            // Example: a 4:3 stream in a 1000x500 view gives 666x500.
            lp.width = (int) (viewHeight * streamAspectRatio);
            lp.height = viewHeight;
            setLayoutParams(lp);
        }

        // Running is reported only here, after sizing, because VideoThread suppresses the client's
        // own Running. The view therefore fades in only once it has its final size.
        onNewState(RTSPClientState.Running);
    }

    /**
     * Handle a new state on the main thread
     *
     * @param   state   The new state
     */
    private void onNewState(RTSPClientState state)
    {
        // The state is posted to the main thread, so the fade animations and the listener always
        // run there, whatever thread reports the state. The post is queued even when the caller is
        // already on the main thread.
        Utility.runOnUI(new Runnable()
        {
            @Override
            public void run()
            {
                notifyStateChanged(state);
            }
        });
    }

    /**
     * Create the surface
     *
     * @return  the new surface
     */
    public Surface createSurface()
    {
        // This returns null until the texture is available, and start relies on that to defer
        // itself. Each call wraps the texture in a new Surface.
        if (surfaceTexture == null)
        {
            return null;
        }

        return new Surface(surfaceTexture);
    }

    /**
     * Fetch the playing alpha
     *
     * @return  the alpha
     */
    public float getPlayingAlpha()
    {
        return playingAlpha;
    }

    /**
     * Fetch the stopped alpha
     *
     * @return  the alpha
     */
    public float getStoppedAlpha()
    {
        return stoppedAlpha;
    }

    /**
     * Fetch the stopped error alpha
     *
     * @return  the alpha
     */
    public float getStoppedErrorAlpha()
    {
        return stoppedErrorAlpha;
    }

    /**
     * fetch the stream information
     *
     * @return  the info block
     */
    public StreamInfo getStreamInfo()
    {
        return streamInfo;
    }

    /**
     * Get the total amount transmitted
     *
     * @return  the amount total
     */
    public long getTotalTransmittedData()
    {
        // This returns 0 when nothing is playing, so the count is lost after stop.
        VideoThread thread = videoThread;
        if (thread == null)
        {
            return 0;
        }

        return thread.getTotalTransmittedData();
    }

    /**
     * Check the crop flag
     *
     * @return  the flag
     */
    public boolean isCrop()
    {
        return crop;
    }

    /**
     * Check if the view uses fading when changing state
     *
     * @return true if fading is enabled.
     */
    public boolean isFadingEnabled()
    {
        return fadingEnabled;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        this.surfaceTexture = surface;

        // This resumes a start that was requested before the surface existed.
        if (pendingStart)
        {
            pendingStart = false;
            start();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        // The stream is stopped before the texture is dropped, so the decoder stops drawing to it.
        // Returning true lets the system release the SurfaceTexture.
        stop();

        this.surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {
        this.surfaceTexture = surface;
    }

    /**
     * Set the audio enabled state for the stream info
     *
     * @param   audioEnabled    The audio enabled state
     */
    public void setAudioEnabled(boolean audioEnabled)
    {
        StreamInfo info = streamInfo;
        if (info == null)
        {
            throw new IllegalStateException("StreamInfo must be not null");
        }

        info.setAudioEnabled(audioEnabled);
    }

    /**
     * Set the view to be CROP based
     *
     * @param   crop    The crop state
     */
    public void setCrop(boolean crop)
    {
        this.crop = crop;
    }

    /**
     * Sets the listener to receive elapsed time events
     *
     * @param listener The listener to receive elapsed time events
     */
    public void setElapsedTimeListener(ElapsedTimeListener listener)
    {
        this.elapsedTimeListener = listener;
    }

    /**
     * Sets the end time
     *
     * @param time The ending date/time
     */
    public void setEndTime(String time) {
        StreamInfo info = streamInfo;
        if (info == null) {
            throw new IllegalStateException("StreamInfo must be not null");
        }
        info.setEndTime(time);
    }

    /**
     * Set if the view uses fading when changing state.
     *
     * @param fadingEnabled The enabled state
     */
    public void setFadingEnabled(boolean fadingEnabled)
    {
        this.fadingEnabled = fadingEnabled;
        // With fading off, no animation will ever reveal the view, so it is made fully visible
        // now. Turning fading on hides the view again until the next Running.
        setAlpha(fadingEnabled ? 0f : 1f);
    }

    /**
     * Set the new state change listener
     *
     * @param   listener    The new listener
     */
    public void setOnStateChangedListener(OnStateChangedListener listener)
    {
        this.onStateChangedListener = listener;
    }

    /**
     * Set the alpha value of the control during state Playing.
     *
     * @param alpha   the new alpha value.
     */
    public void setPlayingAlpha(float alpha)
    {
        this.playingAlpha = alpha;
    }

    /**
     * Sets the time when stream start playing.
     *
     * @param time The starting date/time
     */
    public void setStartTime(String time) {
        StreamInfo info = streamInfo;
        if (info == null) {
            throw new IllegalStateException("StreamInfo must be not null");
        }
        info.setStartTime(time);
    }

    /**
     * Set the alpha value of the control during state Stopped.
     *
     * @param alpha   the new alpha value.
     */
    public void setStoppedAlpha(float alpha)
    {
        this.stoppedAlpha = alpha;
    }

    /**
     * Set the alpha value of the control during state Error.
     *
     * @param alpha   the new alpha value.
     */
    public void setStoppedErrorAlpha(float alpha)
    {
        this.stoppedErrorAlpha = alpha;
    }

    /**
     * Sets the stream
     *
     * @param url   The new URL address to the stream
     * @param username  The username to authenticate with
     * @param password  The password to authenticate with
     * @param audioEnabled  The audio enabled state
     * @param startTime The starting date/time
     * @param endTime The ending date/time
     */
    public void setStreamInfo(String url, String username, String password, boolean audioEnabled, String startTime, String endTime)
    {
        streamInfo = new StreamInfo(url, username, password, audioEnabled, startTime, endTime);
    }

    public void setStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }

    /**
     * Start playing the stream
     */
    public synchronized void start()
    {
        // This throws IllegalArgumentException when called off the main thread.
        Utility.assertMainThread();

        StreamInfo info = streamInfo;
        if (info == null)
        {
            throw new IllegalStateException("StreamInfo must be not null");
        }

        // Any current stream is stopped first, so only one thread ever draws on this surface.
        VideoThread thread = videoThread;
        if (thread != null)
        {
            thread.stopStream();
            videoThread = null;
        }

        Surface surface = createSurface();
        if (surface != null)
        {
            pendingStart = false;
            videoThread = new VideoThread(info, surface, new OnStateChangedListener() {
                @Override
                public void onNewState(RTSPClientState state) {
                    StreamView.this.onNewState(state);
                }
            }, new DimensionCallback() {
                @Override
                public void onNewDimensions(int width, int height) {
                    StreamView.this.onNewDimensions(width, height);
                }
            }, elapsedTimeListener);
            videoThread.start();
        }
        else
        {
            // The surface is not ready yet, so onSurfaceTextureAvailable calls start again.
            pendingStart = true;
        }
    }

    /**
     * Stop playing the stream
     */
    public synchronized long stop()
    {
        Utility.assertMainThread();

        pendingStart = false;

        VideoThread thread = videoThread;
        if (thread == null)
        {
            return 0;
        }

        // This returns the client's stop result, or 0 when nothing is playing.
        long rc = thread.stopStream();
        videoThread = null;
        return rc;
    }
}
// end of StreamView.java
