/*
 * Robolectric tests for ShareActivity. Each test opens the activity with a bundle holding an image
 * path and two flags, clicks one of its buttons, and checks what it starts, toasts, deletes or
 * shows. Before each test an empty jpg is created in the app's save folder, and FileProvider's
 * cached roots are cleared so that the provider resolves this test's folder. The open helper
 * builds the activity, then advances the main looper so that startup work runs before any click.
 */
package com.drabevik.photoframe.presentation.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import app.di.ImageSaver;

import com.dreamhouseapps.love_frame.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private File image;

    @Before
    public void saveImage() throws Exception {
        // FileProvider keeps its roots for the process; each test has other folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is static and private, so it has to be made accessible and then read with a
        // null receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The image goes into the folder ImageSaver returns for the app's name, under a
        // millisecond-style name, 1700000000000.jpg.
        image = new File(ImageSaver.Companion.getSaveFolder(app, app.getString(R.string.app_name)), "1700000000000.jpg");
        // createNewFile returns false when the file already exists, so a leftover file fails the
        // setup instead of being reused.
        assertTrue(image.createNewFile());
    }

    /**
     * Nests the extras in a Bundle under the key "bundle": the image path, the from-my-works flag
     * and the download flag.
     */
    private ShareActivity open(boolean fromMyWorks, boolean download) {
        Bundle bundle = new Bundle();
        bundle.putString("_image_location_", image.getAbsolutePath());
        bundle.putBoolean("_from_my_works_", fromMyWorks);
        bundle.putBoolean("_enable_download_", download);
        Intent intent = new Intent(app, ShareActivity.class).putExtra("bundle", bundle);
        // setup() runs create, start, post-create, resume and visible, so the layout and click
        // listeners exist before any click.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Runs the main-looper tasks that fall due within the next 100 ms, so work the activity
        // posts with a short delay has happened.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void shareToInstalledAppSendsContentUri() {
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ShareActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), whatsapp);
        ShareActivity activity = open(false, true);
        activity.findViewById(R.id.btnWhatsapp).performClick();
        // The started intent must target the WhatsApp package directly, not a chooser.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + app.getPackageName() + ".provider", uri.getScheme() + "://" + uri.getAuthority());
    }

    @Test
    public void shareToMissingAppFallsBackToTheChooser() {
        // No resolve info is registered in this test, so the Instagram button finds no handler.
        ShareActivity activity = open(false, true);
        activity.findViewById(R.id.btnInstagram).performClick();
        // If nothing was started, getNextStartedActivity gives null and this line throws instead
        // of failing the assert.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(app.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheFile() {
        // With from-my-works true the delete button is visible, and download is off.
        ShareActivity activity = open(true, false);
        activity.findViewById(R.id.btnDelete).performClick();
        // Runs the click's posted work so that the confirmation dialog exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNeutral).performClick();
        assertFalse(image.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadCopiesTheImageInTheBackground() throws Exception {
        ShareActivity activity = open(false, true);
        activity.findViewById(R.id.btnDownload).performClick();
        // Download finishes off the main thread, so this polls up to 500 times, sleeping 10 ms and
        // running main-looper tasks each time, about five seconds in all, until a toast appears.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The expected text is a literal, not a resource, so it only matches the default-locale
        // message.
        assertEquals("Image saved to downloads folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadAndDeleteShowOnlyWithTheirFlags() {
        ShareActivity fromEditor = open(false, true);
        assertEquals(View.VISIBLE, fromEditor.findViewById(R.id.btnDownload).getVisibility());
        // Delete stays hidden unless from-my-works is true.
        assertEquals(View.GONE, fromEditor.findViewById(R.id.btnDelete).getVisibility());
        // A second activity in the same test reads only its own flags.
        ShareActivity fromMyWorks = open(true, false);
        assertEquals(View.GONE, fromMyWorks.findViewById(R.id.btnDownload).getVisibility());
        assertEquals(View.VISIBLE, fromMyWorks.findViewById(R.id.btnDelete).getVisibility());
    }
}
