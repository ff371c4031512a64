/*
 * Tests the push-message service. A RemoteMessage's data map becomes a posted notification;
 * tapping it starts KPClickActionActivity, which starts a view of the dl link and finishes. The
 * receive helper hands a message to a freshly set-up service, then polls until the notification
 * count changes, because the notification can be posted after background work such as an image
 * download. Image handling is tested against a MockWebServer that serves a PNG first and a 404
 * second.
 */
package com.drabevik.photoframe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.drabevik.photoframe.controller.activity.KPClickActionActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OAFirebaseMessagingServiceTest {

    private List<Notification> receive(RemoteMessage message) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The count taken before delivery lets the loop wait for a new notification rather than
        // return at once.
        int before = shadowOf(manager).size();
        // setupService creates the service and runs onCreate before the message is passed in.
        Robolectric.setupService(OAFirebaseMessagingService.class).onMessageReceived(message);
        // Polls up to 200 rounds of running the main looper and sleeping 20 ms, about four
        // seconds. On timeout it returns what is there, and the asserts then fail.
        for (int i = 0; i < 200 && shadowOf(manager).size() == before; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The list includes notifications from earlier receive calls in the same test.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void eachMessageBecomesNotificationThatOpensItsLink() throws Exception {
        // The title, message and dl keys are read from the data map; the second message below has
        // no message key.
        receive(new RemoteMessage.Builder("app").addData("title", "New frames")
                .addData("message", "Take a look").addData("dl", "https://example.org/frames").build());
        Thread.sleep(5); // a notification's id is the time in milliseconds
        List<Notification> shown = receive(new RemoteMessage.Builder("app").addData("title", "More frames")
                .addData("dl", "https://example.org/more").build());
        // Two entries mean the ids differed; an equal id would replace the first notification.
        assertEquals(2, shown.size());
        // The test does not rely on list order; it finds the first message's notification by its
        // title.
        Notification notification = shown.stream()
                .filter(n -> "New frames".equals(n.extras.getString(NotificationCompat.EXTRA_TITLE))).findFirst().get();
        // Without an image key there is no big picture.
        assertNull(notification.extras.get(NotificationCompat.EXTRA_PICTURE));

        // Sending the content PendingIntent makes Robolectric record the activity start on the
        // application's shadow.
        notification.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KPClickActionActivity.class.getName(), open.getComponent().getClassName());
        // The activity is built from the exact intent the notification carried, so its dl extra
        // reaches it.
        KPClickActionActivity activity = Robolectric.buildActivity(KPClickActionActivity.class, open).setup().get();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The first message's link, not the second's, shows that each notification keeps its own
        // target.
        assertEquals("https://example.org/frames", view.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageFromServerGivesPictureElseFallback() throws Exception {
        // An 8x8 bitmap encoded as PNG serves as a decodable image body.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (MockWebServer server = new MockWebServer()) {
            // MockWebServer answers in enqueue order whatever the path, so the first fetch gets
            // the PNG and the second gets the 404.
            server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
            server.enqueue(new MockResponse().setResponseCode(404));
            List<Notification> shown = receive(new RemoteMessage.Builder("app").addData("title", "Picture")
                    .addData("image", server.url("/a.png").toString()).build());
            assertNotNull(shown.get(0).extras.get(NotificationCompat.EXTRA_PICTURE));

            ((NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            shown = receive(new RemoteMessage.Builder("app").addData("title", "Broken")
                    .addData("image", server.url("/b.png").toString()).build());
            // A failed download still posts the notification, with its title but no picture.
            assertEquals("Broken", shown.get(0).extras.getString(NotificationCompat.EXTRA_TITLE));
            assertNull(shown.get(0).extras.get(NotificationCompat.EXTRA_PICTURE));
        }
    }

    @Test
    public void barePackageIdBecomesMarketLink() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KPClickActionActivity.class).putExtra("dl", "com.example.other");
        // No notification is involved here; the intent carries the dl extra directly.
        KPClickActionActivity activity = Robolectric.buildActivity(KPClickActionActivity.class, open).setup().get();
        assertEquals("market://details?id=com.example.other", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}
