/*
 * Copies the bundled JSON asset into the database once per data date and reports the outcome on
 * the main thread. sync checks a stored flag first, then reads the asset and parses it as a
 * Response. If that parse fails, it decrypts the text and parses it again. It inserts categories
 * and collections whose ids are not yet stored, then records the flag and the data date in
 * preferences. syncAsync runs sync on a fresh thread. The instance lock keeps overlapping runs
 * from interleaving, and each call ends in exactly one posted onSuccess or onError.
 */
package app.cache.loader;

import android.os.Handler;
import android.os.Looper;

import app.cache.dao.CategoryDao;
import app.cache.dao.CollectionDao;

import app.viewmodel.ContextHolder;

import app.callback.ResultCallback;
import app.callback.StringTransform;
import app.callback.marker.DataSync;
import app.callback.marker.ErrorCode;
import app.crypto.AppContextHolder;

import com.google.gson.Gson;
import com.ixtaria.data.cache.db.AppDatabase;
import com.ixtaria.data.cache.model.CategoryEntity;
import com.ixtaria.data.cache.model.CollectionEntity;
import com.ixtaria.data.cache.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AppDataSynchronizer implements DataSync {

    /**
     * Supplies the Android context for the database and the preferences holding the sync flag and
     * data date.
     */
    public final AppContextHolder provider;
    public final ContextHolder contextHolder;
    public final Gson gson;
    /**
     * Used only when the asset text does not parse as plain JSON.
     */
    public final StringTransform<String, String> decryptor;
    public final AppDatabase database;
    /**
     * All callbacks go through this handler, so callers receive results on the main thread
     * whichever thread ran sync.
     */
    public final Handler mainHandler;

    public AppDataSynchronizer(AppContextHolder provider, ContextHolder contextHolder, Gson gson, StringTransform<String, String> decryptor) {
        this.provider = provider;
        this.contextHolder = contextHolder;
        this.gson = gson;
        this.decryptor = decryptor;
        database = AppDatabase.getInstance(provider.context);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Reads the bundled "<package name>.json" asset.
    public final String readAssetJson() throws IOException {
        ContextHolder holder = contextHolder;
        String fileName = (holder.context.getApplicationContext().getPackageName()) + ".json";
        InputStream is = holder.context.getAssets().open(fileName);
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        // Copies 8 KB at a time until read returns -1 at end of stream.
        for (int n; (n = is.read(chunk)) != -1; ) buffer.write(chunk, 0, n);
        is.close();
        // A missing asset throws IOException before this point, and sync's outer catch reports it
        // through onError.
        return new String(buffer.toByteArray(), "UTF-8");
    }


    /**
     * Inserts only collections whose id is not already stored, leaving existing rows unchanged. An
     * id repeated in the list is stored once, because the second lookup finds the first insert. A
     * null list throws NullPointerException, which sync reports as an error.
     */
    public final void saveCollections(List<CollectionEntity> list) {
        CollectionDao dao = database.getCollectionDao();
        for (CollectionEntity item : list) {
            if (dao.findById(item.getId()) == null) {
                dao.insert(item);
            }
        }
    }

    /**
     * Same rule as saveCollections for categories: known ids are skipped, not updated.
     */
    public final void saveCategories(List<CategoryEntity> categoryEntityList) {
        CategoryDao dao = database.getCategoryDao();
        for (CategoryEntity data : categoryEntityList) {
            if (dao.findById(data.getId()) == null) {
                dao.insert(data);
            }
        }
    }


    public final void sync(final ResultCallback<Boolean> callback) {
        // Holding the instance lock makes two overlapping syncs run one after another, so the
        // second sees the flag saved by the first.
        synchronized (this) {
            // A stored 1 means an earlier run finished, so success is posted without reading the
            // asset.
            if (provider.preferences.getInt(provider.prefKey("_key_app_version_"), 0) == 1) {//Already Sync
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(true);
                    }
                });
                return;
            }
            try {
                String json = this.readAssetJson();
                Response response = null;
                try {
                    // Parse errors are swallowed here so the decryption path below still gets a
                    // chance.
                    response = gson.fromJson(json, Response.class);
                } catch (Exception e) {//Do nothing
                }
                // Not plain JSON: try decrypting the asset before parsing again.
                if (response == null) {
                    try {
                        json = decryptor.transform(json);
                    } catch (Exception e) {//Do Nothing.
                    }
                    // If decryption threw, the original text is parsed again. A syntax error here,
                    // or a null response on the next line, ends in onError.
                    response = gson.fromJson(json, Response.class);
                }
                String oldDate = provider.getString("_key_app_data_date_time_", "0");
                String newDate = response.getDataDate();
                // Data is saved only when the asset's date differs from the stored one, ignoring
                // case. The default "0" makes the first run save; for example, stored "0" and
                // asset date "X" saves both lists and then stores "X".
                if (!oldDate.equalsIgnoreCase(newDate)) {
                    //Save Categories
                    saveCategories(response.getCategories());
                    //Save Collections
                    saveCollections(response.getCollections());

                    // The flags are written only after both saves return, so an exception during
                    // saving leaves them unset and a later call tries again.
                    provider.putInt("_key_app_version_", 1);
                    provider.putString("_key_app_data_date_time_", newDate);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(true);
                        }
                    });
                } else {//Already SYnced
                    // The dates match, so nothing is saved and the version flag is left as it was.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(true);
                        }
                    });
                }
            } catch (final Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // getLocalizedMessage can be null, for example for a NullPointerException
                        // without a message.
                        callback.onError(ErrorCode.GENERAL, e.getLocalizedMessage());
                    }
                });
            }
        }

    }


    @Override
    public void syncAsync(final ResultCallback<Boolean> callback) {
        // Each call starts its own thread; the lock in sync orders overlapping calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sync(callback);
            }
        }).start();
    }
}
