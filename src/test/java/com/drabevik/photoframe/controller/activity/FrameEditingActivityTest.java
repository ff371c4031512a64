/*
 * Exercises FrameEditingActivity on the two-window cake frame: slots per window, filling a slot
 * from the gallery, a filter, switching frames, a locked frame, closing the image dialog and
 * saving. Before each test the asset's categories and collections go into the frame database,
 * storage reading is granted, and the editor is opened. The helpers act like a user: tap sends
 * touches to a view's centre, pick goes through the image dialog and answers the gallery request
 * with a freshly written red PNG, and isRed checks what a slot shows. await is shared with
 * EditorStickerTextTest. After each test the database is closed and its singleton destroyed.
 */
package com.drabevik.photoframe.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.FrameStore;
import app.dialog2.SelectImageDialog;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.model.room_db.AppDatabase;
import com.drabevik.photoframe.model.room_db.dao.JsonEntity;
import com.drabevik.photoframe.model.room_db.entity.SettingsEntity;
import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FrameEditingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FrameEditingActivity activity;

    @Before
    public void openCake() throws Exception {
        // the frame rows the splash loads; cake.png has two windows
        JsonEntity data = new Gson().fromJson(new InputStreamReader(app.getAssets().open(app.getPackageName() + ".json")), JsonEntity.class);
        // The inserts run on another thread, and get blocks until they finish so the rows exist
        // before the editor opens.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase.getInstance(app).getCategoryDao().insert(data.getCategories());
            AppDatabase.getInstance(app).getCollectionDao().insert(data.getCollections());
        }).get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = openEditorOnCake();
    }

    /** Opens the editor on the cake frame (two windows) and waits until its zones are placed. */
    static FrameEditingActivity openEditorOnCake() throws InterruptedException {
        Frame cake = new Frame();
        cake.setId(21);
        cake.setParentId(2);
        cake.setImageUrl("assets://frames/cake.png");
        cake.setType(Frame.TYPE_FRAME);
        cake.setSettings(new SettingsEntity());
        // The frame is put into FrameStore before the activity is built, so the editor opens on
        // it.
        FrameStore.frame = cake;
        FrameEditingActivity editor = Robolectric.buildActivity(FrameEditingActivity.class).setup().get();
        await(() -> editor.presenter.ready);
        return editor;
    }

    @After
    public void closeDatabase() {
        AppDatabase.getInstance(app).close();
        AppDatabase.destroy();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times. Each pass sleeps 10 ms of real time and moves the paused main
        // looper 100 ms ahead so delayed posts also run. If the condition still fails after that,
        // the assertion fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private ImageView slot(int id) {
        // Window slots are image views inside the sticker view, found by id such as 10 or 20.
        return activity.presenter.stickerView.findViewById(id);
    }

    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's window location plus half its size gives its centre in the window coordinates
        // the decor view expects.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a window, then picks a red picture from the gallery. */
    private Uri pickInto(int id) throws Exception {
        Uri uri = pick(id, "red.png");
        await(() -> isRed(slot(id)));
        return uri;
    }

    /** Taps a window and answers the gallery with a red picture of that name; it shows later. */
    private Uri pick(int id, String name) throws Exception {
        tap(slot(id));
        activity.findViewById(R.id.btnPickImage).performClick();
        // The dialog's neutral button starts the gallery request, which must be
        // ACTION_GET_CONTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNeutral).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File picture = new File(app.getCacheDir(), name);
        // A 100 by 100 solid red bitmap is saved as PNG in the cache dir and returned as the
        // result's data Uri. Decoding happens later, so callers must wait before checking the
        // slot.
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(picture);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    private static boolean isRed(ImageView slot) {
        // Samples pixel (5, 5), and only a BitmapDrawable counts, so an empty or placeholder slot
        // reads false.
        return slot.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) slot.getDrawable()).getBitmap().getPixel(5, 5) == Color.RED;
    }

    @Test
    public void opensTheFrameWithOneSlotPerWindow() {
        // Two windows give two images and slots 10 and 20, but no slot 30.
        assertEquals(2, activity.presenter.images.size());
        assertNotNull(slot(10));
        assertNotNull(slot(20));
        assertNull(slot(30));
    }

    @Test
    public void pickedImageFillsTheTappedSlot() throws Exception {
        Uri uri = pickInto(20);
        // Picking for slot 20 selects it; only key 20 gets the Uri, and key 10 stays null.
        assertEquals(20, activity.presenter.selectedIndex);
        assertEquals(uri, activity.presenter.images.get(20).getUri());
        assertNull(activity.presenter.images.get(10));
    }

    @Test
    public void photoShowsInTheSlotItWasPickedForThoughAnotherIsTappedMeanwhile() throws Exception {
        boolean[] loading = {false};
        // The flag flips on the adapter's first onChanged notification.
        activity.presenter.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading[0] = true;
            }
        });
        Uri uri = pick(20, "late.png");
        // setImages notifies the list as the photo starts loading; the user taps the other window
        for (int i = 0; i < 100 && !loading[0]; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(loading[0]);
        tap(slot(10));
        await(() -> isRed(slot(20)));
        // The photo still goes to slot 20 although selection moved to 10, and slot 10 stays
        // without it.
        assertFalse(isRed(slot(10)));
        assertEquals(uri, activity.presenter.images.get(20).getUri());
    }

    @Test
    public void noneFilterShowsThePhotoInTheSelectedSlot() throws Exception {
        pickInto(20);
        // The old drawable is kept so the wait below can tell when a new one replaces it.
        Object before = slot(20).getDrawable();
        Frame none = new Frame();
        none.setType(Frame.TYPE_FILTER);
        // A filter frame with GPU flag 0 must still show the red photo, in a new bitmap drawable.
        none.setGpuFlag(0);
        activity.onFrameSelected(none, 0);
        await(() -> slot(20).getDrawable() instanceof BitmapDrawable && slot(20).getDrawable() != before);
        assertTrue(isRed(slot(20)));
    }

    @Test
    public void switchingTheFrameRebuildsTheSlots() throws Exception {
        pickInto(10);
        // The frame list has to be loaded before the frame menu can show it.
        await(() -> activity.frameTask.isFrameItemListLoadedForFrameEditing());
        activity.findViewById(R.id.btnFrame).performClick();
        RecyclerView list = activity.findViewById(R.id.listFrame);
        // Birthday, Cake, Balloons, Single: the categories without collections
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(2) != null);
        // Clearing ready lets the wait below tell when the new frame's zones are placed.
        activity.presenter.ready = false;
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> activity.presenter.ready);
        assertEquals("assets://frames/balloons.png", activity.presenter.frame.getIdentifier());
        // The new frame has no slot 20.
        assertNull(slot(20));
        // the picked photo is put back into the selected window of the new frame
        await(() -> isRed(slot(10)));
    }

    @Test
    public void aLockedFrameInTheListIsNotOpened() throws Exception {
        // Opens the editor on frame 101 of category 1 instead of the cake frame.
        Frame heart = new Frame();
        heart.setId(101);
        heart.setCategoryId(1);
        heart.setImageUrl("assets://frames/heart.png");
        heart.setType(Frame.TYPE_FRAME);
        heart.setSettings(new SettingsEntity());
        FrameStore.frame = heart;
        activity = Robolectric.buildActivity(FrameEditingActivity.class).setup().get();
        await(() -> activity.presenter.ready && activity.frameTask.isFrameItemListLoadedForFrameEditing());
        // Heart and Rose, the collections of Love; Rose is locked
        Frame rose = activity.frameTask.getCurrentItem().get(1);
        assertTrue(rose.getSettings().isLocked());
        // Clicking the locked Rose leaves Heart loaded and shows the unlock toast; the looper is
        // moved 2 seconds ahead so delayed work has run.
        activity.presenter.onFrameClick(rose, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("assets://frames/heart.png", activity.presenter.frame.getIdentifier());
        assertEquals(app.getString(R.string.unlock_premium_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectImageDialogDestroyedBeforeItsAdFails_staysClosed() {
        // The dialog is destroyed straight after show. Once queued main-thread work has run, the
        // latest dialog must not be showing.
        SelectImageDialog select = new SelectImageDialog(activity, activity);
        select.show(null);
        select.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Answers Dexter's permission request with "allow"; as on Android, a permission that the
     * manifest does not request is denied without asking.
     */
    private void allowAsTheUser(Intent dexterIntent) throws Exception {
        // Dexter's activity is built from the intent the editor started, and its last permission
        // request is read from the shadow.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The results array runs parallel to the requested permissions, one grant or denial each.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = declared.contains(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesTheImageAndOpensShare() throws Exception {
        pickInto(20);
        // Saving first starts Dexter's permission activity; once that is answered, the next
        // started activity must be the share screen.
        activity.findViewById(R.id.btnSaveImage).performClick();
        allowAsTheUser(shadowOf(activity).getNextStartedActivity());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.drabevik.photoframe.presentation.share.ShareActivity", share.getComponent().getClassName());
        // The saved path comes from the "bundle" extra. The file must be a .jpg inside the
        // external files dir named "." plus the app name.
        File saved = new File(share.getBundleExtra("bundle").getString("_image_location_"));
        assertEquals(app.getExternalFilesDir("." + app.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The image is as wide as the sticker view, so a zone's position in that view can index
        // the image's pixels directly.
        assertEquals(activity.presenter.stickerView.getWidth(), image.getWidth());
        // the photo shows through the frame's second window
        View zone = (View) slot(20).getParent();
        // Samples the centre of slot 20's zone; red over 200 and green under 60 leave room for
        // JPEG loss.
        int pixel = image.getPixel(zone.getLeft() + zone.getWidth() / 2, zone.getTop() + zone.getHeight() / 2);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }
}
