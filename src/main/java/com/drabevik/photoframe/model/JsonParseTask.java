/*
 * Imports category and collection data from a JSON string into the Room database on a background
 * thread, once per app data version. parseJson starts a new thread that runs parseJsonInThread
 * under the object's lock. That method reads the stored version and parses the text as plain JSON,
 * falling back to decrypting it first. It skips the import if the stored data date matches, and
 * otherwise inserts only rows whose ids are not already present. Each of its return paths posts
 * onJsonParsingFinished to every listener through the handler.
 */
package com.drabevik.photoframe.model;

import android.os.Handler;

import app.di.AesCipher;
import app.di.TextBytes;
import app.crypto.AppContextHolder;
import app.util.ImageSizeProbe;

import com.drabevik.photoframe.model.room_db.dao.CategoryDao;
import com.drabevik.photoframe.model.room_db.dao.CollectionDao;
import com.drabevik.photoframe.model.room_db.dao.JsonEntity;
import com.drabevik.photoframe.model.room_db.entity.CategoryEntity;
import com.drabevik.photoframe.model.room_db.entity.CollectionEntity;

import java.util.List;

public class JsonParseTask extends AppDatabaseTask<JsonParseTask.Listener> {
    public Handler mHandler;

    public JsonParseTask(Handler handler) {
        mHandler = handler;
    }

    private void parseJsonInThread(String json) {
        AppContextHolder appSharedUtil;
        // The lock serialises concurrent parseJson threads, so a second run sees the version the
        // first one stored and skips the import.
        synchronized (this) {
            appSharedUtil = getAppSharedUtil();
            int appVersion = appSharedUtil.getInt("_key_app_version_", 0);
            // Once version 4 has been stored, every later call skips parsing and only notifies
            // listeners.
            if (appVersion != 4) {
                JsonEntity jsonEntity = null;

                try {
                    // Any parse exception is swallowed, leaving jsonEntity null so the decryption
                    // branch below runs.
                    jsonEntity = getGson().fromJson(json, JsonEntity.class);
                } catch (Exception e) {}

                // Not plain JSON: decrypt the payload and parse again
                if (jsonEntity == null) {
                    try {
                        // If decryption throws, json keeps its original text and the second parse
                        // sees that text.
                        json = AesCipher.decryptString(json,
                                ImageSizeProbe.mix(
                                        "", new String(TextBytes.toBytes(""))
                                ) + "SifRincywp" + ImageSizeProbe.mix(
                                        "", new String(TextBytes.toBytes(""))
                                ),
                                ImageSizeProbe.mix("", new String(TextBytes.toBytes(""))));
                    } catch (Exception e) {}

                    jsonEntity = getGson().fromJson(json, JsonEntity.class);
                }

                String dateTime = getAppSharedUtil().getString("_key_app_data_date_time_", "");
                String dataDateTime = jsonEntity.getDataDate();
                // The stored date defaults to the empty string on first run; a case-insensitive
                // match with the payload's date means this data was already imported.
                if (dateTime.equalsIgnoreCase(dataDateTime)) {
                    for (final Listener l : getListeners()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                l.onJsonParsingFinished();
                            }
                        });
                    }
                    return;
                }

                List<CategoryEntity> categoryEntities = jsonEntity.getCategories();
                // An empty category list ends the run without writing the version or date, so the
                // next call parses again.
                if (categoryEntities.size() == 0) {
                    for (final Listener l : getListeners()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                l.onJsonParsingFinished();
                            }
                        });
                    }
                    return;
                }

                insertCategories(jsonEntity.getCategories());
                insertCollections(jsonEntity.getCollections());
                // The version and date are written only after both insert passes finish, so a run
                // that stops during the inserts is repeated on the next call.
                getAppSharedUtil().putInt("_key_app_version_", 4);

                getAppSharedUtil().putString("_key_app_data_date_time_", dataDateTime);
                for (final Listener l : getListeners()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            l.onJsonParsingFinished();
                        }
                    });
                }
            } else {
                // Already imported at this version: only the notification is sent.
                for (final Listener l : getListeners()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            l.onJsonParsingFinished();
                        }
                    });
                }
            }
        }
    }

    /**
     * Looks up each id before inserting, so existing rows are left unchanged; for a list with ids
     * 3, 5, 3 the first two are inserted and the repeated 3 is found and skipped.
     */
    private void insertCategories(List<CategoryEntity> categoryEntities) {
        CategoryDao categoryDao = getAppDatabase().getCategoryDao();
        for (CategoryEntity categoryEntity : categoryEntities) {
            CategoryEntity categoryEntity2 = categoryDao.getCategoryEntity(categoryEntity.getId());
            if (categoryEntity2 == null) {
                categoryDao.insert(categoryEntity);
            }
        }
    }

    /**
     * Same rule as insertCategories: only ids not yet in the collection table are inserted.
     */
    private void insertCollections(List<CollectionEntity> collectionEntities) {
        CollectionDao collectionDao = getAppDatabase().getCollectionDao();
        for (CollectionEntity collectionEntity : collectionEntities) {
            CollectionEntity collectionEntity2 = collectionDao.getCollectionEntity(collectionEntity.getId());
            if (collectionEntity2 == null) {
                collectionDao.insert(collectionEntity);
            }
        }
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Returns at once; each call starts a new thread, and the result arrives only through the
     * listener.
     */
    public void parseJson(final String inputString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                parseJsonInThread(inputString);
            }
        }).start();
    }

    /**
     * The single callback carries no data and is posted on the handler's thread.
     */
    public interface Listener {
        void onJsonParsingFinished();
    }
}
