package com.editor.app.view.item.photo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.base.BaseFrameHolder;

import com.dreamhouseapps.love_frame.R;

/**
 * The photo grid's row: a clickable container around the image.
 */
public class PhotoHolder extends BaseFrameHolder<PhotoItem.PhotoItemListener> implements PhotoItem {
    public PhotoHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        rootView = inflater.inflate(R.layout.item_photo, parent, false);
    }
}
