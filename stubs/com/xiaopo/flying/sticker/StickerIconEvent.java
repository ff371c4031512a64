package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Stand-in for the sticker library com.xiaopo.flying.sticker (not served): what a touch on a
 * BitmapStickerIcon does to the current sticker.
 */
public interface StickerIconEvent {
    /**
     * Empty here; abstract in the library.
     */
    default void onActionDown(StickerView view, MotionEvent event) {
    }

    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
