package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import s5.e_2;

import u5.j_2;

public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapToBytesTranscoder() {
        // Output is always JPEG at quality 100, and JPEG keeps no alpha channel.
        this.compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public j_2<byte[]> transcode(j_2<Bitmap> toTranscode, e_2 options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The whole encoded image is held in memory before being wrapped.
        toTranscode.get().compress(compressFormat, quality, os);
        toTranscode.d();
        return new c6.b_2(os.toByteArray());
    }
}
