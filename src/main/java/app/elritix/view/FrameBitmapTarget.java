/*
 * Glide target for a frame bitmap requested at a reduced decode size: when it arrives, it sizes
 * the owner's foreground and sticker views to the fitted display size held in size, then passes
 * the bitmap to showBitmap, which needs those sizes set.
 */
package app.elritix.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class FrameBitmapTarget extends CustomTarget<Bitmap> {

    public final ElriTixView owner;
    /**
     * Raw pair of fitted display width and height, cast to int when read.
     */
    public final Pair size;

    public FrameBitmapTarget(ElriTixView owner, int newWidth, int newHeight, Pair size) {
        super(newWidth, newHeight);
        this.owner = owner;
        this.size = size;
    }


    @Override
    public void onResourceReady(@NonNull Bitmap bitmap1, @Nullable Transition<? super Bitmap> transition) {
        int width = (int) size.first;
        int height = (int) size.second;

        owner.foreground.getLayoutParams().height = height;
        owner.foreground.getLayoutParams().width = width;
        owner.stickerView.getLayoutParams().height = height;
        owner.stickerView.getLayoutParams().width = width;

        owner.showBitmap(bitmap1);


    }


    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
