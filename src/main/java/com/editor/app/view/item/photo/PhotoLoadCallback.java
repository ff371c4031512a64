/*
 * A fixed-size Glide target tied to one PhotoHolder; each callback looks up the preview ImageView
 * through the holder instead of keeping a reference to the view.
 */
package com.editor.app.view.item.photo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dreamhouseapps.love_frame.R;

/**
 * Puts the loaded bitmap, or the placeholder while it loads, into the row's image.
 */
public class PhotoLoadCallback extends CustomTarget<Bitmap> {
    public final PhotoHolder holder;

    /**
     * The size Glide decodes to; CustomTarget accepts only positive sizes or Target.SIZE_ORIGINAL.
     */
    public PhotoLoadCallback(PhotoHolder holder, int width, int height) {
        super(width, height);
        this.holder = holder;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        ((ImageView) holder.findViewById(R.id.preview)).setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ((ImageView) holder.findViewById(R.id.preview)).setImageBitmap(bitmap);
    }

    /**
     * Once the request is cleared, Glide may reuse the bitmap, so the view must stop showing it;
     * putting the placeholder back does that.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        ((ImageView) holder.findViewById(R.id.preview)).setImageDrawable(placeholder);
    }
}
