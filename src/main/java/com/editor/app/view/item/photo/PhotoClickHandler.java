package com.editor.app.view.item.photo;

import android.view.View;

import app.ui.photo.list.PhotoListScreen;

/**
 * Tells the screen the row was inflated in which image was tapped.
 */
public class PhotoClickHandler implements View.OnClickListener {
    public final PhotoHolder holder;
    public final String path;

    public PhotoClickHandler(PhotoHolder holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    /**
     * The row's click listener must implement PhotoListScreen.Listener, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((PhotoListScreen.Listener) holder.getClickListener()).onImageSelected(path);
    }
}
