/*
 * Glide target that turns an image load into a notification. A loaded bitmap goes to the messaging
 * service's image notification, and a failed load sends the fallback notification instead. The
 * service and context are fixed at construction and are used by both callbacks.
 */
package app.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabevik.photoframe.util.OAFirebaseMessagingService;

public class FrameLoadTarget extends CustomTarget<Bitmap> {
    public final OAFirebaseMessagingService service;
    public final Context context;
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        service.sendImageNotification(context, resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Nothing to do
    }

    @Override
    public void onLoadFailed(Drawable placeholder) {
        OAFirebaseMessagingService.sendFallbackNotification(service, context);
    }

    public FrameLoadTarget(OAFirebaseMessagingService service, Context context){
        // The no-argument CustomTarget constructor asks Glide for the image at its original size.
        super();
        this.service = service;
        this.context = context;
    }
}
