/*
 * Tests both "my works" screens. MyWorkActivity lists the images saved under ImageSaver's folder,
 * shows the newer file first and opens ShareActivity with the tapped path. MyWorksActivity lists
 * DCIM/<app_name> through a PhotoListView, and a reload must hand the adapter a new paths list
 * instead of changing the one already shown. An empty folder shows the empty-state view.
 */
package com.drabevik.photoframe.presentation.my_work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ImageSaver;
import app.ui.base.photo.PhotoAdapter;
import app.ui.photo.list.PhotoListView;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.controller.activity.MyWorksActivity;
import com.drabevik.photoframe.presentation.share.ShareActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyWorkActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    // the files are listed on a thread of their own; the result comes back through the main looper
    private MyWorkActivity open() throws Exception {
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        // Polls up to 500 times at 10 ms while the view model reports loading, then advances the
        // looper by 100 ms so that delayed posts run too.
        for (int i = 0; i < 500 && activity.viewModel.getLoading().getValue(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void listsSavedImagesNewestFirst_andTapOpensShare() throws Exception {
        File folder = ImageSaver.Companion.getSaveFolder(app, app.getString(R.string.app_name));
        File older = new File(folder, "1700000000000.jpg");
        File newer = new File(folder, "1700000005000.jpg");
        // Both files are created empty; createNewFile returns false if a file already exists,
        // which fails the test.
        assertTrue(older.createNewFile() && newer.createNewFile());
        MyWorkActivity activity = open();
        // The adapter holds absolute paths, with "1700000005000.jpg" ahead of "1700000000000.jpg".
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), activity.adapter.items);

        // Reads the click counter before the tap, so the check can require exactly one more event.
        int clicks = GlobalApplication.instance.getComponent().getClickEventCount();
        RecyclerView list = activity.findViewById(R.id.listMyWorks);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getBundleExtra("bundle");
        assertEquals(newer.getAbsolutePath(), extras.getString("_image_location_"));
        assertTrue(extras.getBoolean("_from_my_works_"));
        // Passing true as the default means a missing key would fail the check, so the extra must
        // be present and false.
        assertFalse(extras.getBoolean("_enable_download_", true));
        assertEquals(clicks + 1, GlobalApplication.instance.getComponent().getClickEventCount());
    }

    private static void loaded(PhotoListView view) throws InterruptedException {
        // A list counts as loaded once its progress bar is GONE, after at most about five seconds.
        for (int i = 0; i < 500 && view.progressBar.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // the other my works screen lists DCIM/<app_name> again on every start
    @Test
    public void reloadLeavesTheShownListAlone() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.app_name));
        File older = new File(folder, "1700000000000.jpg");
        File newer = new File(folder, "1700000005000.jpg");
        // Only the older file exists when the screen first starts.
        folder.mkdirs();
        assertTrue(older.createNewFile());
        ActivityController<MyWorksActivity> controller = Robolectric.buildActivity(MyWorksActivity.class).setup();
        PhotoListView view = (PhotoListView) controller.get().screen;
        loaded(view);
        // Keeps a reference to the list shown after the first load.
        List<String> shown = ((PhotoAdapter) view.adapter).paths;
        assertTrue(newer.createNewFile());
        // Stopping and starting again makes the screen list the folder anew. The earlier list must
        // still hold one path, while the adapter now holds a new list with both.
        controller.stop().restart().start();
        loaded(view);
        assertEquals(Arrays.asList(older.getAbsolutePath()), shown);
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), ((PhotoAdapter) view.adapter).paths);
    }

    @Test
    public void emptyFolderShowsTheEmptyState() throws Exception {
        MyWorkActivity activity = open();
        assertEquals(Collections.emptyList(), activity.adapter.items);
        // The empty state is the parent of bg_image, and it must be visible when no file was
        // found.
        View emptyState = (View) activity.findViewById(R.id.bg_image).getParent();
        assertEquals(View.VISIBLE, emptyState.getVisibility());
    }
}
