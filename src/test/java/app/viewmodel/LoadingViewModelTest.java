/*
 * Runs LoadingViewModel's data load under Robolectric against the app's JSON asset, then checks
 * what lands in both Room databases and in the preferences kept by AppContextHolder. Each test
 * builds the model through its factory, with a synchronizer wired to the application, a separate
 * context for assets, Gson and a StringDecryptor. It then pumps the main looper until the result
 * LiveData holds a value. The reset method runs before and after every test and drops both
 * database singletons and the context holder, so each test starts with empty tables and no stored
 * version.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.cache.loader.AppDataSynchronizer;
import app.crypto.AppContextHolder;

import com.drabevik.photoframe.model.room_db.dao.JsonEntity;
import com.google.gson.GsonBuilder;
import com.ixtaria.data.cache.db.AppDatabase;
import com.ixtaria.data.cache.model.CategoryEntity;
import com.ixtaria.data.cache.model.CollectionEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewModelTest {
    private final Context app = RuntimeEnvironment.getApplication();

    // the singletons outlive a test's application: start and end each test without them
    @Before
    @After
    public void reset() {
        // Close before dropping the reference so the open database is released; the next
        // getInstance call opens a new one.
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
        // photoDb() goes through getInstance and could create a database, so it is only called
        // when INSTANCE is already set; destroy then clears the singleton either way.
        if (com.drabevik.photoframe.model.room_db.AppDatabase.INSTANCE != null) photoDb().close();
        com.drabevik.photoframe.model.room_db.AppDatabase.destroy();
        AppContextHolder.instance = null;
    }

    /**
     * The asset context is kept apart from the application so a test can swap only the assets
     * while the databases and preferences still use the application. Loading must read true right
     * after loadData and false once a result is in. The return is the result: true on success,
     * false on failure.
     */
    private Boolean load(Context assetContext) throws Exception {
        LoadingViewModel model = new LoadingViewModel.ViewModelFactory(new AppDataSynchronizer(AppContextHolder.getInstance(app),
                new ContextHolder(assetContext), new GsonBuilder().create(), new StringDecryptor())).create(LoadingViewModel.class);
        model.loadData();
        assertTrue(model.getLoading().getValue());
        // Each pass sleeps so the background load can move on, then idles the paused main looper
        // so posted LiveData updates reach the model; 2000 passes of 10 ms give about 20 seconds.
        for (int i = 0; i < 2000 && model.getResult().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(model.getLoading().getValue());
        return model.getResult().getValue();
    }

    /**
     * Runs the query on a new single-thread executor, off the test thread, and blocks on get; an
     * exception thrown by the call comes back wrapped in an ExecutionException.
     */
    private static <T> T db(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** The fullest database, the one the frame browser reads; same file as the loader's. */
    private com.drabevik.photoframe.model.room_db.AppDatabase photoDb() {
        return com.drabevik.photoframe.model.room_db.AppDatabase.getInstance(app);
    }

    /**
     * Any name other than "category" counts collections.
     */
    private int count(String table) throws Exception {
        return db(() -> table.equals("category") ? photoDb().getCategoryDao().count() : photoDb().getCollectionDao().count());
    }

    @Test
    public void loadData_fillsDatabaseFromAsset() throws Exception {
        // The expected values are parsed straight from the asset named after the package. Title,
        // parent id and category id are read through the loader's DAOs, while image URL, row
        // counts and lock settings are read through the photo-frame DAOs.
        assertTrue(load(app));
        JsonEntity asset = new GsonBuilder().create().fromJson(new InputStreamReader(app.getAssets().open(app.getPackageName() + ".json")), JsonEntity.class);
        AppDatabase database = AppDatabase.getInstance(app);
        db(() -> {
            assertEquals(asset.getCategories().size(), photoDb().getCategoryDao().count());
            for (com.drabevik.photoframe.model.room_db.entity.CategoryEntity c : asset.getCategories()) {
                CategoryEntity row = database.getCategoryDao().findById(c.getId());
                com.drabevik.photoframe.model.room_db.entity.CategoryEntity row2 = photoDb().getCategoryDao().getCategoryEntity(c.getId());
                assertEquals(c.getTitle(), row.getTitle());
                assertEquals(c.getParent_id(), row.getParentId());
                assertEquals(c.getImage_url(), row2.getImage_url());
                assertEquals(c.getSettings().isLocked(), row2.getSettings().isLocked());
            }
            assertEquals(asset.getCollections().size(), photoDb().getCollectionDao().count());
            for (com.drabevik.photoframe.model.room_db.entity.CollectionEntity c : asset.getCollections()) {
                CollectionEntity row = database.getCollectionDao().findById(c.getId());
                assertEquals(c.getCategory_id(), row.getCategoryId());
                assertEquals(c.getImage_url(), row.getImageUrl());
                assertEquals(c.getSettings().isLocked(), photoDb().getCollectionDao().getSettingsEntity(c.getId()).isLocked());
            }
            return null;
        });
        // Beyond the loop's comparisons, collection 102 must come out locked.
        assertTrue(db(() -> photoDb().getCollectionDao().getSettingsEntity(102).isLocked()));
        AppContextHolder prefs = AppContextHolder.getInstance(app);
        // After a successful load the version key holds 1 and the data-date key holds the asset's
        // stamp; the defaults 0 and "0" stand for "never loaded".
        assertEquals(1, prefs.getInt("_key_app_version_", 0));
        assertEquals("2024-01-01 00:00:00", prefs.getString("_key_app_data_date_time_", "0"));
    }

    @Test
    public void loadData_rules() throws Exception {
        // rows already present are not inserted twice (nor updated)
        CategoryEntity old = new CategoryEntity();
        old.setId(1);
        old.setTitle("Old");
        // Pre-inserts category 1 titled "Old" so the load meets a row that already exists.
        db(() -> AppDatabase.getInstance(app).getCategoryDao().insert(old));
        assertTrue(load(app));
        // Five categories in all, and id 1 still titled "Old", shows the existing row was neither
        // duplicated nor overwritten.
        assertEquals(5, count("category"));
        assertEquals("Old", db(() -> AppDatabase.getInstance(app).getCategoryDao().findById(1)).getTitle());
        // with the version flag set, a later load does not read the file
        db(() -> { AppDatabase.getInstance(app).clearAllTables(); return null; });
        assertTrue(load(app));
        assertEquals(0, count("category"));
    }

    @Test
    public void loadData_malformedJson_endsFalse() throws Exception {
        // Builds a temporary zip laid out like an APK, whose only asset is JSON cut off just after
        // the categories array opens.
        File apk = File.createTempFile("bad", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/" + app.getPackageName() + ".json"));
            zip.write("{\"categories\": [".getBytes());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden, so the synchronizer reads the broken file while everything
        // else still goes through the application.
        Context bad = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // A parse failure gives false, writes no categories and leaves the version preference at
        // its default 0.
        assertFalse(load(bad));
        assertEquals(0, count("category"));
        assertEquals(0, AppContextHolder.getInstance(app).getInt("_key_app_version_", 0));
    }
}
