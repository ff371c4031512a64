package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library com.xiaopo.flying.sticker (not served): the sticker for an SVG
 * rendered to a PictureDrawable.
 */
public class PictureSticker extends DrawableSticker {
    public PictureSticker(Drawable drawable) {
        super(drawable);
    }
}
