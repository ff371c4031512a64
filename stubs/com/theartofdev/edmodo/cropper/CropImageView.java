package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.crop.task.BitmapCropTask;

/**
 * Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper), which Maven
 * Central does not serve: only the member BitmapCropTask calls. No cropping.
 */
public class CropImageView extends ImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the loaded bitmap turned clock-wise by its degrees; a failed result leaves the view as it is. */
    public void onSetImageUriAsyncComplete(BitmapCropTask.CropResult result) {
        Bitmap bitmap = result.bitmap;
        if (bitmap == null) {
            return;
        }
        if (result.degrees % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(result.degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        setImageBitmap(bitmap);
    }
}
