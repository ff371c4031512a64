/*
 * Links a fixed view id to the image Uri chosen for it. The Uri stays null until setUri is called.
 */
package com.drabevik.photoframe.model.pojo;

import android.net.Uri;

public class Image {
    public int mViewId = -1;
    public Uri mUri = null;
    public Image(int viewID) {
        mViewId = viewID;
    }

    public Uri getUri() {
        return mUri;
    }

    public int getViewId() {
        return mViewId;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }
}
