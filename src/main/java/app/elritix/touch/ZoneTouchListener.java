/*
 * Turns touches on one photo slot into an image matrix. Each step starts again from the matrix the
 * image had when the first finger or the second finger went down. It then either translates by the
 * finger's offset or scales about the two fingers' midpoint. startDistance holds the mode: 0 means
 * drag, a positive value means pinch, and a negative value means ignore moves until the next first
 * touch.
 */
package app.elritix.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.drabevik.photoframe.controller.activity.FrameEditingActivity;

/**
 * Touches on a photo slot: a touch selects the slot (the editor's selectedIndex is the image's
 * id), one finger moves the photo and two fingers scale it.
 */
public class ZoneTouchListener implements View.OnTouchListener {
    public final Context context;
    public final ZoneTouchCallback callback;
    public final ImageView image;
    public final Matrix matrix = new Matrix();
    public final Matrix startMatrix = new Matrix();
    public final PointF start = new PointF();
    public final PointF mid = new PointF();
    public float startDistance;

    public ZoneTouchListener(Context context, ZoneTouchCallback callback, ImageView image) {
        this.context = context;
        this.callback = callback;
        this.image = image;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ((FrameEditingActivity) context).presenter.selectedIndex = image.getId();
                startMatrix.set(image.getImageMatrix());
                start.set(event.getX(), event.getY());
                startDistance = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startMatrix.set(image.getImageMatrix());
                // This is the base of the pinch ratio. For example, fingers 100 px apart that
                // spread to 150 px give scale 1.5 about mid. Fingers landing on one point give 0,
                // so the gesture then drags instead.
                startDistance = distance(event);
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The rest of this gesture no longer moves the photo.
                startDistance = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDistance < 0) break;
                // The photo moves on from where its scale type put it.
                matrix.set(startMatrix);
                // A drag from (10, 10) to (40, 25) translates by (30, 15) from the matrix saved at
                // ACTION_DOWN.
                if (startDistance > 0) {
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                } else {
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                // The view applies the image matrix only with the MATRIX scale type.
                image.setScaleType(ImageView.ScaleType.MATRIX);
                image.setImageMatrix(matrix);
                break;
        }
        // Returning true claims the gesture, so the later MOVE and UP events reach this listener.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
