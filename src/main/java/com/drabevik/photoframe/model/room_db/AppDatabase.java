package com.drabevik.photoframe.model.room_db;

import android.content.Context;

import b.b.a.f_2;
import b.v.e_2;

import com.drabevik.photoframe.model.room_db.dao.CategoryDao;
import com.drabevik.photoframe.model.room_db.dao.CollectionDao;

/**
 * Process-wide holder for the Room database, named after the application package.
 */
public abstract class AppDatabase extends e_2 {

    public static AppDatabase INSTANCE;

    /**
     * This only drops the reference; the open helper is not closed here.
     */
    public static void destroy() {
        if (INSTANCE != null) {
            INSTANCE = null;
        }

    }

    /**
     * The null check is unsynchronized, so two threads racing on first call can build two
     * instances.
     */
    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = f_2.a(context, AppDatabase.class, context.getApplicationContext().getPackageName()).a();
        }

        return INSTANCE;
    }

    public abstract CategoryDao getCategoryDao();

    public abstract CollectionDao getCollectionDao();

}
