/*
 * Holds one shared Room database for the category and collection DAOs, built lazily on the first
 * getInstance call and reused afterwards.
 */
package com.ixtaria.data.cache.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.cache.dao.CategoryDao;
import app.cache.dao.CollectionDao;

public abstract class AppDatabase extends RoomDatabase {

    public static volatile AppDatabase instance = null;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            // Locks on a string literal, which Java interns, so every caller shares one monitor.
            // The second null check stops a thread that waited here from building a second
            // database.
            synchronized ("com.ixtaria.data.cache.db.AppDatabase") {
                if (instance == null) {
                    // The database file is named after the application's package name.
                    instance = Room.databaseBuilder(context, AppDatabase.class, context.getApplicationContext().getPackageName()).build();
                }
            }
        }

        return instance;
    }

    public abstract CategoryDao getCategoryDao();
    public abstract CollectionDao getCollectionDao();
}
