package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.cache.loader.AppDataSynchronizer;
import app.crypto.AppContextHolder;

import com.google.gson.GsonBuilder;
import com.ixtaria.data.cache.db.AppDatabase;
import com.ixtaria.data.cache.model.CategoryEntity;
import com.ixtaria.data.cache.model.CollectionEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewModelTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
        AppContextHolder.instance = null;
    }

    private Boolean load(Context assetContext) throws Exception {
        LoadingViewModel model = new LoadingViewModel.ViewModelFactory(new AppDataSynchronizer(AppContextHolder.getInstance(app),
                new ContextHolder(assetContext), new GsonBuilder().create(), new StringDecryptor())).create(LoadingViewModel.class);
        model.loadData();
        assertTrue(model.getLoading().getValue());
        for (int i = 0; i < 500 && model.getResult().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(model.getLoading().getValue());
        return model.getResult().getValue();
    }

    private static <T> T db(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private int count(String table) throws Exception {
        return db(() -> {
            try (Cursor c = AppDatabase.getInstance(app).query("select count(*) from " + table, null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
    }

    @Test
    public void loadData_fillsDatabaseFromAsset() throws Exception {
        assertTrue(load(app));
        AppDatabase database = AppDatabase.getInstance(app);
        CategoryEntity cake = db(() -> database.getCategoryDao().findById(21));
        assertEquals("Cake", cake.getTitle());
        assertEquals(2, cake.getParentId());
        assertEquals("assets://frames/cake.png", cake.getImageUrl());
        CollectionEntity rose = db(() -> database.getCollectionDao().findById(102));
        assertEquals(1, rose.getCategoryId());
        assertTrue(rose.getSettings().locked);
        assertEquals(5, count("category"));
        assertEquals(2, count("collection"));
        AppContextHolder prefs = AppContextHolder.getInstance(app);
        assertEquals(1, prefs.getInt("_key_app_version_", 0));
        assertEquals("2024-01-01 00:00:00", prefs.getString("_key_app_data_date_time_", "0"));
    }

    @Test
    public void loadData_rules() throws Exception {
        // rows already present are not inserted twice (nor updated)
        CategoryEntity old = new CategoryEntity();
        old.setId(1);
        old.setTitle("Old");
        db(() -> AppDatabase.getInstance(app).getCategoryDao().insert(old));
        assertTrue(load(app));
        assertEquals(5, count("category"));
        assertEquals("Old", db(() -> AppDatabase.getInstance(app).getCategoryDao().findById(1)).getTitle());
        // with the version flag set, a later load does not read the file
        db(() -> { AppDatabase.getInstance(app).clearAllTables(); return null; });
        assertTrue(load(app));
        assertEquals(0, count("category"));
    }

    @Test
    public void loadData_malformedJson_endsFalse() throws Exception {
        File apk = File.createTempFile("bad", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/" + app.getPackageName() + ".json"));
            zip.write("{\"categories\": [".getBytes());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        Context bad = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        assertFalse(load(bad));
        assertEquals(0, count("category"));
        assertEquals(0, AppContextHolder.getInstance(app).getInt("_key_app_version_", 0));
    }
}
