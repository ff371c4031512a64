/*
 * Copies title, message, dl and image from a push message's data map into fields that notify reads
 * later. Without an image the notification is built at once. With one, a Glide bitmap load into a
 * FrameLoadTarget holding this service is started on the main thread. sendImageNotification and
 * sendFallbackNotification both end in notify, which creates the channel, a PendingIntent to
 * KPClickActionActivity, and the notification.
 */
package com.drabevik.photoframe.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.drabevik.photoframe.controller.activity.KPClickActionActivity;
import com.dreamhouseapps.love_frame.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.di.FrameLoadTarget;

/**
 * Turns a push message into a notification: with an image URL in its data, the image is loaded
 * first and shown in the notification, else (or when it fails to load) the text alone is shown.
 * The notification opens KPClickActionActivity with the message's link.
 */
public class OAFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Creating a channel that already exists with this id changes nothing, so notify can call
     * createNotificationChannel on every message.
     */
    public static final String CHANNEL_ID = "push_messages";

    /**
     * Kept as fields, not locals, because notify reads them after the asynchronous image load
     * rather than when the message arrives.
     */
    public String title;
    public String message;
    public String link;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        title = data.get("title");
        message = data.get("message");
        link = data.get("dl");
        final String image = data.get("image");
        final Context context = getApplicationContext();
        // A missing or empty image key means a text-only notification.
        if (image == null || image.isEmpty()) {
            sendFallbackNotification(this, context);
            return;
        }
        // Glide hands its targets their results on the main thread.
        new Handler(Looper.getMainLooper()).post(() ->
                Glide.with(context).asBitmap().load(image).into(new FrameLoadTarget(this, context)));
    }

    public void sendImageNotification(Context context, Bitmap image) {
        notify(context, image);
    }

    public static void sendFallbackNotification(OAFirebaseMessagingService service, Context context) {
        service.notify(context, null);
    }

    private void notify(Context context, Bitmap image) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, KPClickActionActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a dl key the intent carries no link extra.
        if (link != null) intent.putExtra("dl", link);
        // each notification's own request code keeps its own link
        int id = (int) System.currentTimeMillis();
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later. FLAG_UPDATE_CURRENT
        // refreshes the extras if the same request code is used again.
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pending);
        // The fallback passes null and gets a plain notification; a bitmap becomes both the large
        // icon and the expanded big picture.
        if (image != null) {
            builder.setLargeIcon(image).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        }
        manager.notify(id, builder.build());
    }
}
