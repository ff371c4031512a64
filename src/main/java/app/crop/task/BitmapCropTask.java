package app.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Async task used to load an image from uri on background thread.
 */
public final class BitmapCropTask extends
        AsyncTask<Void, Void, BitmapCropTask.CropResult> {
    /** the reference to the context of the crop view */
    public final Context context;

    /** Use a WeakReference to the CropImageView to avoid leaking it */
    public final WeakReference<CropImageView> viewRef;

    /** The Android URI of the image to load */
    public final Uri uri;

    /** required width to decode the bitmap to */
    public final int reqWidth;

    /** required height to decode the bitmap to */
    public final int reqHeight;

    /**
     * Create task for the given parameters.
     *
     * @param view
     *            The crop image view that requested the loading
     * @param uri
     *            The Android URI of the image to load
     */
    public BitmapCropTask(CropImageView view, Uri uri) {
        this.uri = uri;
        viewRef = new WeakReference<CropImageView>(view);
        context = view.getContext();

        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        double multipler = metrics.density > 1 ? 1 / metrics.density : 1;
        reqWidth = (int) (multipler * metrics.widthPixels);
        reqHeight = (int) (multipler * metrics.heightPixels);
    }

    @Override
    public CropResult doInBackground(Void... params) {
        try {
            if (!isCancelled()) {
                final BitmapDecoder.DecodeResult input = BitmapDecoder.decode(context, uri, reqWidth, reqHeight);
                if (!isCancelled()) {
                    // read the EXIF metadata of the image, if it can be opened
                    androidx.exifinterface.media.ExifInterface exif = null;
                    try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                        if (stream != null) {
                            exif = new androidx.exifinterface.media.ExifInterface(stream);
                        }
                    } catch (Exception ignored) {
                    }

                    final BitmapDecoder.RotatedBitmap output;
                    if (exif != null) {
                        int degrees = 0;
                        int orientation = exif.getAttributeInt("Orientation", 1);
                        if (orientation == 3) {
                            degrees = 180;
                        } else if (orientation == 6) {
                            degrees = 90;
                        } else if (orientation == 8) {
                            degrees = 270;
                        }
                        output = new BitmapDecoder.RotatedBitmap(input.bitmap, degrees);
                    } else {
                        output = new BitmapDecoder.RotatedBitmap(input.bitmap, 0);
                    }
                    return new CropResult(uri, output.bitmap, input.sampleSize, output.degrees);
                }
            }

            return null;
        } catch (Exception e) {
            return new CropResult(uri, e);
        }
    }

    @Override
    public void onPostExecute(CropResult result) {
        if (result != null) {
            boolean isConsumed = false;
            if (!isCancelled()) {
                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {
                    isConsumed = true;
                    cropImageView.onSetImageUriAsyncComplete(result);
                }
            }

            if (!isConsumed && result.bitmap != null) {
                result.bitmap.recycle();
            }
        }
    }

    /**
     * Result of loading uri image request of {@link CropImageView}.<br>
     * Either the loaded bitmap data or error if occurred.<br>
     */
    public static final class CropResult {
        /** The original image Android URI that was given to task input */
        public final Uri uri;

        /** The loaded bitmap, null if failed */
        public final Bitmap bitmap;

        /** The decoded sample size used to load the bitmap from the original uri to fit requirement */
        public final int sampleSize;

        /** The number of degrees the image is rotated clock-wise */
        public final int degrees;

        /**
         * The error that occurred during loading of original uri in the request.<br>
         * Null if result is successful.
         */
        public final Exception error;

        /**
         * Create successful result of the load image async task.
         */
        public CropResult(Uri uri, Bitmap bitmap, int sampleSize, int degrees) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
            this.degrees = degrees;
            this.error = null;
        }

        /** Create failed load image async result. */
        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.sampleSize = 0;
            this.degrees = 0;
            this.error = error;
        }
    }

}
