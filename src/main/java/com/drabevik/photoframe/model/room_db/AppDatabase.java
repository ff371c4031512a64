/*
 * Keeps one Room database in a static field. The database file is named after the application's
 * package name, and it exposes the category and collection DAOs.
 */
package com.drabevik.photoframe.model.room_db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.drabevik.photoframe.model.room_db.dao.CategoryDao;
import com.drabevik.photoframe.model.room_db.dao.CollectionDao;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase INSTANCE;

    /**
     * Only drops the static reference, so the next getInstance call builds a new database object.
     */
    public static void destroy() {
        if (INSTANCE != null) {
            INSTANCE = null;
        }

    }

    /**
     * Synchronized, so two threads racing on the first call get the same instance.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context, AppDatabase.class, context.getApplicationContext().getPackageName()).build();
        }

        return INSTANCE;
    }

    public abstract CategoryDao getCategoryDao();

    public abstract CollectionDao getCollectionDao();

}
