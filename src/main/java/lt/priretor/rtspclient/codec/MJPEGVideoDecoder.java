/*
 * Renders MJPEG video without MediaCodec. Each offered frame is decoded as a JPEG into a Bitmap
 * and drawn onto the Surface's canvas, stretched to fill it. The first successful decode reports
 * the picture size through the callback. Cleanup releases the surface and marks the decoder as no
 * longer alive.
 */
package lt.priretor.rtspclient.codec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.Surface;

import lt.priretor.rtspclient.Utility;

import logging.AppLog;

public class MJPEGVideoDecoder implements VideoDecoder {
    private final Surface surface;
    private final DimensionCallback dimensionCallback;

    private final Matrix matrix = new Matrix();
    private boolean dimensionsSet = false;

    private boolean acceptingFrames = true;

    public MJPEGVideoDecoder(Surface surface, DimensionCallback callback) {
        this.surface = surface;
        this.dimensionCallback = callback;
    }

    private void notifyDimensions(Bitmap bitmap) {
        dimensionCallback.onNewDimensions(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void cleanup() {
        acceptingFrames = false;

        surface.release();
        AppLog.INSTANCE.info("Decoder stopped, surface released");
    }

    @Override
    public int getError() {
        // No decoding errors are tracked, so this is always 0.
        return 0;
    }

    @Override
    public boolean isAlive() {
        return acceptingFrames;
    }

    @Override
    public void offer(byte[] frame, long time) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(frame, 0, frame.length);

        // Bytes that do not decode as an image are skipped without drawing anything.
        if (bitmap != null) {
            if (!dimensionsSet) {
                dimensionsSet = true;

                Utility.runOnUI(() -> notifyDimensions(bitmap));
            }

            matrix.reset();

            Canvas canvas = surface.lockCanvas(null);

            // Each axis is scaled separately, so the aspect ratio follows the canvas; a 640×480
            // picture on a 1280×720 canvas gets factors 2.0 and 1.5.
            matrix.setScale(
                    (float) canvas.getWidth() / bitmap.getWidth(),
                    (float) canvas.getHeight() / bitmap.getHeight()
            );
            canvas.drawBitmap(bitmap, matrix, null);

            surface.unlockCanvasAndPost(canvas);

            bitmap.recycle();
        }
    }
}
