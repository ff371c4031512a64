package app.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Decodes the image of an Android URI for {@link BitmapCropTask}.
 */
public final class BitmapDecoder {

    private BitmapDecoder() {
    }

    /**
     * Decode the image at the uri, sampled down by a power of two until it fits the required size.
     */
    public static DecodeResult decode(Context context, Uri uri, int reqWidth, int reqHeight)
            throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size without allocating pixels; the uri is opened again
        // for the real decode.
        options.inJustDecodeBounds = true;
        decodeStream(context, uri, options);
        // A non-positive size means the stream held nothing BitmapFactory could decode.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new RuntimeException("Failed to decode image bounds: " + uri);
        }
        int sampleSize = 1;
        // Example: a 4000x3000 image with a 1000x1000 request stops at sample size 4, giving
        // 1000x750.
        while (options.outWidth / sampleSize > reqWidth || options.outHeight / sampleSize > reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decodeStream(context, uri, options);
        if (bitmap == null) {
            throw new RuntimeException("Failed to decode image: " + uri);
        }
        return new DecodeResult(bitmap, sampleSize);
    }

    private static Bitmap decodeStream(Context context, Uri uri, BitmapFactory.Options options)
            throws FileNotFoundException {
        // openInputStream throws FileNotFoundException for a missing uri, and that is passed on to
        // the caller.
        InputStream stream = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            // A failure while closing is dropped, so it cannot hide the decode result or the
            // decode's own exception.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** The decoded bitmap and the sample size it was decoded with. */
    public static final class DecodeResult {
        public final Bitmap bitmap;

        public final int sampleSize;

        DecodeResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    /** A bitmap and the number of degrees it is to be turned clock-wise. */
    public static final class RotatedBitmap {
        public final Bitmap bitmap;

        public final int degrees;

        public RotatedBitmap(Bitmap bitmap, int degrees) {
            this.bitmap = bitmap;
            this.degrees = degrees;
        }
    }
}
