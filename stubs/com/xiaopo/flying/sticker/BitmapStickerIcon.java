package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library com.xiaopo.flying.sticker (not served): an icon drawn at one
 * corner of the current sticker; a touch on it runs its iconEvent.
 */
public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    public final Drawable drawable;
    public final int gravity;
    public StickerIconEvent iconEvent;
    /** Centre in view coordinates, set by StickerView from the sticker's corner. */
    public float x, y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public float getRadius() {
        return Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f;
    }

    public void draw(Canvas canvas) {
        int halfWidth = drawable.getIntrinsicWidth() / 2, halfHeight = drawable.getIntrinsicHeight() / 2;
        drawable.setBounds((int) x - halfWidth, (int) y - halfHeight, (int) x + halfWidth, (int) y + halfHeight);
        drawable.draw(canvas);
    }
}
