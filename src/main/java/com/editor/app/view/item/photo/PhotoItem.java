package com.editor.app.view.item.photo;

/**
 * A row of the photo grid.
 */
public interface PhotoItem {
    /** Registered on each row by the adapter that made it. */
    interface PhotoItemListener {
    }
}
