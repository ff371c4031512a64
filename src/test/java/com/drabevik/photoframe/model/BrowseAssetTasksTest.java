/*
 * Tests the two background asset loaders, BrowseStickerTask and BrowseFontTask. Each task lists an
 * asset folder on a worker thread and hands the resulting list to its registered listener through
 * a Handler on the main looper, so every test idles that looper before it reads results. Two tests
 * slow down getAssets with a latch so that a second load call arrives while the first is still
 * running, then check that the listener fired once. The others check how sticker tabs are built
 * from subfolders and how font names come from file names.
 */
package com.drabevik.photoframe.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.drabevik.photoframe.model.pojo.Fonto;
import com.drabevik.photoframe.model.pojo.StickerItems;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowseAssetTasksTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper so Handler-posted
     * deliveries run, which gives about five seconds. If nothing arrived, get(0) throws
     * IndexOutOfBoundsException and the test fails.
     */
    private static <T> T await(List<T> results) throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.get(0);
    }

    /**
     * Loads the "fonts" folder through the given context and blocks until the first list is
     * delivered.
     */
    private List<Fonto> fonts(Context context) throws InterruptedException {
        List<List<Fonto>> results = new ArrayList<>();
        BrowseFontTask task = new BrowseFontTask(new Handler(Looper.getMainLooper()));
        task.registerListener(results::add);
        task.loadFont(context, "fonts");
        return await(results);
    }

    // hands the assets over only once the gate opens, so a load started before that is still running
    private Context gated(CountDownLatch gate) {
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                try {
                    // The value returned by await is ignored, so if the gate never opens the
                    // assets are still handed over after the two-second timeout.
                    gate.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Turns an interrupt into a test failure, because getAssets cannot throw a
                    // checked exception.
                    throw new AssertionError(e);
                }
                return super.getAssets();
            }
        };
    }

    @Test
    public void twoQuickStickerLoadsGiveTheTabsOnce() throws InterruptedException {
        CountDownLatch gate = new CountDownLatch(1);
        List<List<StickerItems>> results = new ArrayList<>();
        BrowseStickerTask task = new BrowseStickerTask(new Handler(Looper.getMainLooper()));
        task.registerListener(results::add);
        // Both calls are made while the gate is shut, so the second starts before the first can
        // finish listing.
        task.loadSticker(gated(gate), "stickers");
        task.loadSticker(gated(gate), "stickers");
        gate.countDown();
        // Waits for the worker the task holds in mThread, then idles the looper so any posted
        // delivery runs; only after that is the count of results final.
        task.mThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        // Two tabs, one per subfolder of "stickers", which are "basic" and "love" as the next test
        // shows.
        assertEquals(2, results.get(0).size());
    }

    @Test
    public void twoQuickFontLoadsGiveTheFontsOnce() throws InterruptedException {
        CountDownLatch gate = new CountDownLatch(1);
        List<List<Fonto>> results = new ArrayList<>();
        BrowseFontTask task = new BrowseFontTask(new Handler(Looper.getMainLooper()));
        task.registerListener(results::add);
        task.loadFont(gated(gate), "fonts");
        task.loadFont(gated(gate), "fonts");
        gate.countDown();
        task.mThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).size());
    }

    @Test
    public void stickerTabsComeFromTheAssetFolders() throws InterruptedException {
        List<List<StickerItems>> results = new ArrayList<>();
        BrowseStickerTask task = new BrowseStickerTask(new Handler(Looper.getMainLooper()));
        task.registerListener(results::add);
        task.loadSticker(app, "stickers");
        List<StickerItems> tabs = await(results);
        assertEquals(2, tabs.size());
        assertEquals("basic", tabs.get(0).getFolderName());
        assertEquals("love", tabs.get(1).getFolderName());
        List<String> paths = new ArrayList<>();
        for (com.drabevik.photoframe.model.pojo.Sticker s : tabs.get(0).getItems()) paths.add(s.getFilePath());
        // Paths are folder, subfolder and file joined with slashes; .svg and .png files are both
        // kept, in this order.
        assertEquals(List.of("stickers/basic/circle.svg", "stickers/basic/square.png", "stickers/basic/triangle.svg"), paths);
        assertEquals(2, tabs.get(1).getItems().size());
        // a second load hands the same folders over again without a rescan
        task.loadSticker(app, "stickers");
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper is idled, the second delivery is present and equals the first list by
        // equals(), not by identity.
        assertEquals(2, results.size());
        assertEquals(tabs, results.get(1));
    }

    @Test
    public void fontNamesComeFromFileNames() throws Exception {
        List<Fonto> shipped = fonts(app);
        assertEquals(1, shipped.size());
        assertEquals("DEJAVU_SANS", shipped.get(0).getFontName());
        // The shipped font's typeface must resolve through the application's real assets.
        assertNotNull(shipped.get(0).getITypeface().getTypeface(app));

        // A temporary zip with entries under assets/fonts/ stands as a package. Each entry holds a
        // single byte, because only the listed names are checked and no typeface is built from
        // these entries.
        File apk = File.createTempFile("fonts", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[] {"def_assets_serif.ttf", "Script.Bold.otf"}) {
                zip.putNextEntry(new ZipEntry("assets/fonts/" + name));
                zip.write(0);
            }
        }
        // An AssetManager pointed only at that zip, so the "fonts" folder it lists holds just the
        // two entries.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        List<String> names = new ArrayList<>();
        for (Fonto f : fonts(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        })) {
            names.add(f.getFontName() + "=" + f.getITypeface().assetPath);
        }
        // the def_assets_ prefix is dropped, the name ends at the first dot
        names.sort(null);
        // Worked example: "def_assets_serif.ttf" loses its prefix to "serif.ttf", is cut at the
        // first dot to "serif", and is upper-cased to "SERIF". "Script.Bold.otf" becomes "SCRIPT".
        // In both cases assetPath keeps the full file name under fonts/.
        assertEquals(List.of("SCRIPT=fonts/Script.Bold.otf", "SERIF=fonts/def_assets_serif.ttf"), names);
    }
}
