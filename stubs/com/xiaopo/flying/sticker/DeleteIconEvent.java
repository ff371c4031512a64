package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Stand-in for the sticker library com.xiaopo.flying.sticker (not served): removes the sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
