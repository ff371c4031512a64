/*
 * End-to-end tests of the frame browser screen. Each test seeds the Room database from a JSON
 * asset, starts the activity and waits for the three top-level category cells. It then taps
 * through cells to reach a category's collections and checks the editor launch, back navigation,
 * locked frames unlocked by an ad reward, and remote frames downloaded from a local MockWebServer.
 * Static state is cleared both before and after every test: the database singleton,
 * AppContextHolder.instance, FramePreferences.instance, FrameStore.frame and StandInNetwork.fill.
 * All database work goes through one single-thread executor.
 */
package com.drabevik.photoframe.presentation.framelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.AppContextHolder;
import app.di.FramePreferences;
import app.di.FrameStore;
import app.dialog2.ImageDownloadDialog;
import app.dialog2.PremiumDialog;
import app.ui.base.frame.FrameAdapter;

import com.bumptech.glide.Glide;
import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.controller.activity.FrameEditingActivity;
import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.model.room_db.AppDatabase;
import com.drabevik.photoframe.model.room_db.dao.JsonEntity;
import com.drabevik.photoframe.model.room_db.entity.CollectionEntity;
import com.google.android.gms.ads.StandInNetwork;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowseFrameActivityTest {
    /**
     * Static, with one thread, so every query runs off the main looper and the queries run in
     * submission order.
     */
    private static final ExecutorService DB_THREAD = Executors.newSingleThreadExecutor();
    private final MockWebServer server = new MockWebServer();
    private ActivityController<BrowseFrameActivity> controller;
    private BrowseFrameActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears first, so state left behind by an earlier failed test cannot leak in.
        reset();
        // Categories and collections are inserted before the activity is built, so its first load
        // already finds them.
        JsonEntity data = new Gson().fromJson(new InputStreamReader(GlobalApplication.instance.getAssets().open("com.dreamhouseapps.love_frame.json")), JsonEntity.class);
        db(() -> {
            db().getCategoryDao().insert(data.getCategories());
            db().getCollectionDao().insert(data.getCollections());
            return null;
        });
        controller = Robolectric.buildActivity(BrowseFrameActivity.class).setup();
        activity = controller.get();
        // Three entries are expected at the top level.
        await(() -> frameCount() == 3);
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        server.shutdown();
        Glide.tearDown();
        reset();
    }

    private static void reset() {
        // Closes the open database before the singleton is dropped.
        if (AppDatabase.INSTANCE != null) AppDatabase.INSTANCE.close();
        AppDatabase.destroy();
        AppContextHolder.instance = null;
        FramePreferences.instance = null;
        FrameStore.frame = null;
        StandInNetwork.fill = false;
    }

    private static AppDatabase db() {
        return AppDatabase.getInstance(GlobalApplication.instance);
    }

    private static <T> T db(Callable<T> call) throws Exception {
        // Blocks until the call ends; any exception it throws comes back wrapped in an
        // ExecutionException.
        return DB_THREAD.submit(call).get();
    }

    private static boolean locked(int id) {
        try {
            // Reads the persisted lock flag, not the adapter's copy.
            return db(() -> db().getCollectionDao().getSettingsEntity(id).isLocked());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times at 10 ms each, idling the looper, which gives about ten seconds.
        // The final assertTrue makes a timeout fail the test.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private int frameCount() {
        return activity.view.frameAdapter.getDataCount();
    }

    /** The grid cell of the frame with this id, laid out. */
    private View cell(int id) {
        RecyclerView list = activity.view.frameList;
        FrameAdapter adapter = (FrameAdapter) activity.view.frameAdapter;
        int pos = 0;
        while (adapter.frames.get(pos).getId() != id) pos++;
        // An exact 1000 by 3000 measure and layout makes the RecyclerView bind its view holders.
        // Without it, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the frame, as the user would. */
    private void tap(int id) {
        cell(id).performClick();
        // Idling runs whatever work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void collectionsOfLove() throws InterruptedException {
        tap(1);
        // Tapping category 1 replaces the grid with its collections; the wait ends once the first
        // item has id 101.
        await(() -> frameCount() > 0 && ((FrameAdapter) activity.view.frameAdapter).frames.get(0).getId() == 101);
    }

    private Intent editorStarted() {
        // Consumes the next started intent, and returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the frame and returns the dialog that the tap opens. */
    private Dialog dialogAfterTap(int id) throws InterruptedException {
        // Remembers the current dialog so the wait can detect the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(id);
        await(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.labelMessage)).getText().toString();
    }

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void addCollection(int id, String url) throws Exception {
        // A collection in category 1 with a remote image URL. It is added after the activity
        // started and shows up once that category is opened.
        CollectionEntity remote = new CollectionEntity();
        remote.setId(id);
        remote.setCategory_id(1);
        remote.setImage_url(url);
        db(() -> db().getCollectionDao().insert(remote));
    }

    @Test
    public void categoryThenCollection_opensEditorWithThatFrame() throws Exception {
        collectionsOfLove();
        tap(101);
        await(() -> FrameStore.frame != null);
        assertEquals(FrameEditingActivity.class.getName(), editorStarted().getComponent().getClassName());
        assertEquals(101, FrameStore.frame.getId());
    }

    @Test
    public void back_goesUpOneLevel_thenLeaves() throws Exception {
        collectionsOfLove();
        // The first back press returns to the three categories, with id 1 first, and keeps the
        // activity open; the second press finishes it.
        activity.onBackPressed();
        assertEquals(3, frameCount());
        assertEquals(1, ((FrameAdapter) activity.view.frameAdapter).frames.get(0).getId());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedFrame_unlocksOnlyOnTheAdsReward() throws Exception {
        collectionsOfLove();
        assertEquals(View.VISIBLE, cell(102).findViewById(R.id.lockedContainer).getVisibility());
        Dialog premium = dialogAfterTap(102);
        assertEquals(activity.getString(R.string.unlock_premium_text), message(premium));
        // With no ad fill, pressing the neutral button leaves frame 102 locked both in the
        // adapter, at position 1, and in the database, and the editor does not start.
        press(premium, R.id.btnNeutral);
        assertTrue(((FrameAdapter) activity.view.frameAdapter).frames.get(1).getSettings().isLocked());
        assertTrue(locked(102));
        assertNull(editorStarted());

        // With fill on, the same button earns the reward. The database flag clears asynchronously,
        // the lock overlay hides after a relayout, and a tap then opens the editor.
        StandInNetwork.fill = true;
        press(dialogAfterTap(102), R.id.btnNeutral);
        await(() -> !locked(102));
        assertEquals(View.GONE, cell(102).findViewById(R.id.lockedContainer).getVisibility());
        tap(102);
        await(() -> FrameStore.frame != null);
        assertEquals(102, FrameStore.frame.getId());
    }

    @Test
    public void remoteFrame_isDownloadedBeforeTheEditor_orShowsTheFailure() throws Exception {
        Buffer png = new Buffer().readFrom(activity.getAssets().open("frames/heart.png"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only /rose.png gets the asset bytes and every other path gets 404. Each response
                // takes a clone because reading a Buffer consumes it.
                return request.getPath().equals("/rose.png") ? new MockResponse().setBody(png.clone()) : new MockResponse().setResponseCode(404);
            }
        });
        addCollection(103, server.url("/rose.png").toString());
        addCollection(104, server.url("/missing.png").toString());
        collectionsOfLove();

        Dialog download = dialogAfterTap(103);
        // The positive button is enabled once the download has ended. The editor must not start
        // until that button is pressed.
        await(() -> download.findViewById(R.id.btnPositive).isEnabled());
        assertEquals(activity.getString(R.string.image_download_success_dialog_message), message(download));
        assertNull(editorStarted());
        press(download, R.id.btnPositive);
        assertEquals(103, FrameStore.frame.getId());
        assertEquals(FrameEditingActivity.class.getName(), editorStarted().getComponent().getClassName());
        // The frame's key is recorded as the remote URL it was downloaded from.
        assertEquals(server.url("/rose.png").toString(), activity.getAppComponent().getFrameKey(FrameStore.frame));

        Dialog failed = dialogAfterTap(104);
        await(() -> failed.findViewById(R.id.btnPositive).isEnabled());
        assertEquals(activity.getString(R.string.image_download_failed_dialog_message), message(failed));
        // After a failure the positive button only closes the dialog: FrameStore still holds frame
        // 103 and no activity starts.
        press(failed, R.id.btnPositive);
        assertEquals(103, FrameStore.frame.getId());
        assertNull(editorStarted());
    }

    @Test
    public void premiumDialogDestroyedBeforeItsAdFails_staysClosed() {
        PremiumDialog premium = new PremiumDialog(activity, () -> { }, ((FrameAdapter) activity.view.frameAdapter).frames.get(0));
        // The dialog is destroyed right after show, before its ad request can finish; once the
        // looper is idled it must not be showing.
        premium.show(null);
        premium.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadDialogDestroyedBeforeTheDownloadEnds_keepsTheFrame() throws Exception {
        // The grid's preview and the download both fetch the picture, in either order.
        Buffer png = new Buffer().readFrom(activity.getAssets().open("frames/heart.png"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets the picture, because both requests must succeed whichever comes
                // first.
                return new MockResponse().setBody(png.clone());
            }
        });
        addCollection(103, server.url("/rose.png").toString());
        collectionsOfLove();
        // After 101 and 102, the added collection sits at position 2.
        Frame rose = ((FrameAdapter) activity.view.frameAdapter).frames.get(2);
        assertEquals(103, rose.getId());

        ImageDownloadDialog download = new ImageDownloadDialog(activity, activity, rose);
        download.show(null);
        download.onDestroy();
        // The download still finishes after the dialog is destroyed and records the frame key. The
        // dialog stays closed and no editor starts.
        await(() -> !activity.getAppComponent().getFrameKey(rose).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(editorStarted());
    }
}
