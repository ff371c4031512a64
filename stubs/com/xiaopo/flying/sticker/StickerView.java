package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library com.xiaopo.flying.sticker (not served): a FrameLayout that
 * draws stickers over its children. A touch on a sticker selects it (border and icons); one
 * finger drags it, two fingers scale and rotate it, the icons run their events, and two taps on
 * the same sticker within minClickDelayTime report a double tap. Other touches go to the children.
 */
public class StickerView extends FrameLayout {

    /**
     * This listener has fewer callbacks than the library's: no touched-down, zoom-finished or
     * flipped events are reported here.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);
    }

    private static final int NONE = 0, DRAG = 1, ZOOM_WITH_TWO_FINGER = 2, ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Starts empty, so no icons show until setIcons is called, unlike the library's view, which
     * sets up its own delete, zoom and flip icons.
     */
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private PointF midPoint = new PointF();
    private final int touchSlop;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private int mode = NONE;
    private float downX, downY, oldDistance, oldRotation;
    private boolean locked, constrained;
    private int minClickDelayTime = 200;
    private long lastClickTime;
    private Sticker lastClickedSticker;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout attributes are not read here, so the selected sticker always gets its border and
     * icons, where the library shows them only when its showBorder and showIcons attributes are
     * set.
     */
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMinClickDelayTime(int minClickDelayTime) {
        this.minClickDelayTime = minClickDelayTime;
    }

    /** A locked view shows no selection and hands every touch to its children. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** A constrained view keeps the centre of a dragged sticker inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /** Adds the sticker in the middle of the view, at most half its size, and selects it. */
    public void addSticker(Sticker sticker) {
        // The library always scales a sticker to half the view and waits for layout before adding
        // it; here a sticker is never enlarged, and one added before layout stays unscaled at the
        // top left.
        sticker.matrix.reset();
        if (getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
            sticker.matrix.postScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerAdded(sticker);
    }

    /** Puts the sticker in the place of the current one, fitted into its box. */
    public boolean replace(Sticker sticker) {
        int index = stickers.indexOf(handlingSticker);
        if (index < 0) return false;
        Sticker old = handlingSticker;
        float scale = Math.min(old.getWidth() / (float) sticker.getWidth(), old.getHeight() / (float) sticker.getHeight());
        sticker.matrix.set(old.matrix);
        sticker.matrix.preTranslate((old.getWidth() - sticker.getWidth() * scale) / 2f, (old.getHeight() - sticker.getHeight() * scale) / 2f);
        sticker.matrix.preScale(scale, scale);
        stickers.set(index, sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) return false;
        if (handlingSticker == sticker) handlingSticker = null;
        invalidate();
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerDeleted(sticker);
        return true;
    }

    public boolean removeCurrentSticker() {
        return remove(handlingSticker);
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    /** Unselects the current sticker, so no border or icons are drawn. */
    public void clearSelection() {
        handlingSticker = null;
        invalidate();
    }

    /**
     * Takes no direction, unlike the library's flipCurrentSticker: it only mirrors horizontally
     * and tells no listener.
     */
    public void flipCurrentSticker() {
        if (handlingSticker == null) return;
        handlingSticker.matrix.preScale(-1, 1, handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
        invalidate();
    }

    /** Scales and rotates the current sticker about its centre, following a drag from the icon. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null || oldDistance == 0) return;
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        handlingSticker.matrix.postRotate(rotation(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation, midPoint.x, midPoint.y);
        invalidate();
    }

    /** The view as a picture without selection: unselects first. */
    public Bitmap createBitmap() {
        clearSelection();
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (handlingSticker == null || locked) return;
        float[] c = handlingSticker.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        placeIcons();
        for (BitmapStickerIcon icon : icons) icon.draw(canvas);
    }

    private void placeIcons() {
        float[] corners = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            icon.x = corners[icon.gravity * 2];
            icon.y = corners[icon.gravity * 2 + 1];
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) return null;
        placeIcons();
        for (BitmapStickerIcon icon : icons)
            if (distance(icon.x, icon.y, x, y) <= icon.getRadius() + touchSlop) return icon;
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--)
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked || event.getActionMasked() != MotionEvent.ACTION_DOWN) return super.onInterceptTouchEvent(event);
        if (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null) return true;
        // Unlike the library, a down outside every sticker and icon also unselects the current
        // sticker here.
        clearSelection();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && mode != ICON) {
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downMatrix.set(handlingSticker.matrix);
                    mode = ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = ICON;
            midPoint = handlingSticker.getMappedCenter();
            oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
            downMatrix.set(handlingSticker.matrix);
            if (currentIcon.iconEvent != null) currentIcon.iconEvent.onActionDown(this, event);
            return true;
        }
        handlingSticker = findSticker(downX, downY);
        invalidate();
        if (handlingSticker == null) {
            mode = NONE;
            return false;
        }
        mode = DRAG;
        downMatrix.set(handlingSticker.matrix);
        stickers.remove(handlingSticker);
        stickers.add(handlingSticker);
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (mode == DRAG && handlingSticker != null) {
            handlingSticker.matrix.set(downMatrix);
            handlingSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
            if (constrained) {
                PointF center = handlingSticker.getMappedCenter();
                handlingSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), center.x)) - center.x,
                        Math.max(0, Math.min(getHeight(), center.y)) - center.y);
            }
        } else if (mode == ZOOM_WITH_TWO_FINGER && handlingSticker != null && event.getPointerCount() > 1 && oldDistance > 0) {
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
            float angle = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
            handlingSticker.matrix.set(downMatrix);
            handlingSticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
            handlingSticker.matrix.postRotate(angle, midPoint.x, midPoint.y);
        } else if (mode == ICON && currentIcon.iconEvent != null) {
            currentIcon.iconEvent.onActionMove(this, event);
        }
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        OnStickerOperationListener listener = onStickerOperationListener;
        if (mode == ICON && currentIcon.iconEvent != null) {
            currentIcon.iconEvent.onActionUp(this, event);
        } else if (mode == DRAG && handlingSticker != null) {
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                long now = event.getEventTime();
                if (listener != null) listener.onStickerClicked(handlingSticker);
                if (handlingSticker == lastClickedSticker && now - lastClickTime < minClickDelayTime) {
                    lastClickedSticker = null;
                    if (listener != null) listener.onStickerDoubleTapped(handlingSticker);
                } else {
                    lastClickedSticker = handlingSticker;
                    lastClickTime = now;
                }
            } else if (listener != null) {
                listener.onStickerDragFinished(handlingSticker);
            }
        }
        mode = NONE;
        currentIcon = null;
        invalidate();
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
