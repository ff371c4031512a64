/*
 * Observes one kind of ShareViewModel event, chosen by the kind passed in: for 0 it opens the
 * delete confirmation on the owning ShareActivity, for 1 it saves the image through a
 * SaveImageTask.
 */
package com.drabevik.photoframe.presentation.share;

import androidx.lifecycle.Observer;

import app.di.ImageSaver;
import app.di.SaveImageTask;

public final class ShareCallback<T> implements Observer {
    public final Object owner;
    // 0: ask to delete the image, 1: save the image
    public final int kind;

    public ShareCallback(int kind, Object obj) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                String str = (String) obj;
                // The owner must be a ShareActivity; the cast fails for any other object.
                ImageSaver imageSaver = new ImageSaver((ShareActivity) this.owner);
                new SaveImageTask(imageSaver, str).execute(new Void[0]);
            } else {
                throw null;
            }
        } else {
            String str2 = (String) obj;
            ShareActivity activity = (ShareActivity) this.owner;
            activity.showDeleteDialog(str2);
        }
    }
}
