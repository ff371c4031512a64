package com.drabevik.photoframe.model.room_db;

import android.content.Context;

import b.v.f_2;

import com.drabevik.photoframe.model.room_db.dao.CategoryDao;
import com.drabevik.photoframe.model.room_db.dao.CategoryDao_Impl;
import com.drabevik.photoframe.model.room_db.dao.CollectionDao;
import com.drabevik.photoframe.model.room_db.dao.CollectionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile CategoryDao _categoryDao;
    public volatile CollectionDao _collectionDao;

    @Override
    public b.x.a.c_2 createOpenHelper(b.v.a_2 config) {
        // The 1 passed here is the schema version. The identity hash must match the one stored in
        // room_master_table, otherwise opening fails as a schema mismatch.
        f_2 _openCallback = new f_2(config, new f_2.a_2(1) {
            @Override
            public void createAllTables(b.x.a.b_2 _db) {
                ((b.x.a.g.a_2) _db).d.execSQL("CREATE TABLE IF NOT EXISTS `category` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `title` TEXT, `sort_weight` INTEGER NOT NULL, `image_url` TEXT, `thumb` INTEGER NOT NULL, `encrypted` INTEGER NOT NULL, `settings` TEXT)");
                ((b.x.a.g.a_2) _db).d.execSQL("CREATE TABLE IF NOT EXISTS `collection` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT, `image_url` TEXT, `thumb` INTEGER NOT NULL, `encrypted` INTEGER NOT NULL, `settings` TEXT)");
                ((b.x.a.g.a_2) _db).d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b.x.a.g.a_2) _db).d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3936376c4dbf449ebda65e18b19ae294\")");
            }

            @Override
            public void dropAllTables(b.x.a.b_2 _db) {
                ((b.x.a.g.a_2) _db).d.execSQL("DROP TABLE IF EXISTS `category`");
                ((b.x.a.g.a_2) _db).d.execSQL("DROP TABLE IF EXISTS `collection`");
            }


            // Runs each registered callback's a() once, on first creation.
            @Override
            public void onCreate(b.x.a.b_2 _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).a();
                    }
                }

            }


            // mDatabase and the invalidation tracker must be set before any callback runs, so
            // callbacks can already query.
            @Override
            public void onOpen(b.x.a.b_2 _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).b();
                    }
                }

            }

            // Compares the live schema with the expected one, category first and collection only
            // if category matches. Any difference, such as a column's type, nullability or
            // primary-key position, throws.
            @Override
            public void validateMigration(b.x.a.b_2 _db) {
                HashMap<String, b.v.j.a_2.a_3> _columnsCategory = new HashMap<>(9);
                _columnsCategory.put("primary_id", new b.v.j.a_2.a_3("primary_id", "INTEGER", true, 1));
                _columnsCategory.put("id", new b.v.j.a_2.a_3("id", "INTEGER", true, 0));
                _columnsCategory.put("parent_id", new b.v.j.a_2.a_3("parent_id", "INTEGER", true, 0));
                _columnsCategory.put("title", new b.v.j.a_2.a_3("title", "TEXT", false, 0));
                _columnsCategory.put("sort_weight", new b.v.j.a_2.a_3("sort_weight", "INTEGER", true, 0));
                _columnsCategory.put("image_url", new b.v.j.a_2.a_3("image_url", "TEXT", false, 0));
                _columnsCategory.put("thumb", new b.v.j.a_2.a_3("thumb", "INTEGER", true, 0));
                _columnsCategory.put("encrypted", new b.v.j.a_2.a_3("encrypted", "INTEGER", true, 0));
                _columnsCategory.put("settings", new b.v.j.a_2.a_3("settings", "TEXT", false, 0));
                HashSet<b.v.j.a_2.b_2> _foreignKeysCategory = new HashSet<>(0);
                HashSet<b.v.j.a_2.d_2> _indicesCategory = new HashSet<>(0);
                b.v.j.a_2 _infoCategory = new b.v.j.a_2("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                b.v.j.a_2 _existingCategory = b.v.j.a_2.a(_db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    throw new IllegalStateException("Migration didn't properly handle category(com.drabevik.photoframe.model.room_db.entity.CategoryEntity).\n Expected:\n" + _infoCategory + "\n Found:\n" + _existingCategory);
                } else {
                    HashMap<String, b.v.j.a_2.a_3> _columnsCollection = new HashMap<>(8);
                    _columnsCollection.put("primary_id", new b.v.j.a_2.a_3("primary_id", "INTEGER", true, 1));
                    _columnsCollection.put("id", new b.v.j.a_2.a_3("id", "INTEGER", true, 0));
                    _columnsCollection.put("category_id", new b.v.j.a_2.a_3("category_id", "INTEGER", true, 0));
                    _columnsCollection.put("title", new b.v.j.a_2.a_3("title", "TEXT", false, 0));
                    _columnsCollection.put("image_url", new b.v.j.a_2.a_3("image_url", "TEXT", false, 0));
                    _columnsCollection.put("thumb", new b.v.j.a_2.a_3("thumb", "INTEGER", true, 0));
                    _columnsCollection.put("encrypted", new b.v.j.a_2.a_3("encrypted", "INTEGER", true, 0));
                    _columnsCollection.put("settings", new b.v.j.a_2.a_3("settings", "TEXT", false, 0));
                    HashSet<b.v.j.a_2.b_2> _foreignKeysCollection = new HashSet<>(0);
                    HashSet<b.v.j.a_2.d_2> _indicesCollection = new HashSet<>(0);
                    b.v.j.a_2 _infoCollection = new b.v.j.a_2("collection", _columnsCollection, _foreignKeysCollection, _indicesCollection);
                    b.v.j.a_2 _existingCollection = b.v.j.a_2.a(_db, "collection");
                    if (!_infoCollection.equals(_existingCollection)) {
                        throw new IllegalStateException("Migration didn't properly handle collection(com.drabevik.photoframe.model.room_db.entity.CollectionEntity).\n Expected:\n" + _infoCollection + "\n Found:\n" + _existingCollection);
                    }
                }
            }
        }, "3936376c4dbf449ebda65e18b19ae294", "075e25817852084e8dd824b2eed21b82");
        // The open helper cannot be built without a context; the name may be null.
        Context _context = config.b;
        String _name = config.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        b.x.a.c_2.b_2 _sqliteConfig = new b.x.a.c_2.b_2(_context, _name, _openCallback);
        return ((b.x.a.g.c_2) config.a).a(_sqliteConfig);
    }

    @Override
    public b.v.d_2 createInvalidationTracker() {
        // Observers are notified only for these two tables.
        return new b.v.d_2(this, "category", "collection");
    }


    /**
     * Must not run on the main thread. Both deletes commit together in one transaction.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        b.x.a.b_2 _db = ((b.x.a.g.b_2) super.getOpenHelper()).a();
        try {
            super.beginTransaction();
            ((b.x.a.g.a_2) _db).d.execSQL("DELETE FROM `category`");
            ((b.x.a.g.a_2) _db).d.execSQL("DELETE FROM `collection`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run even when a delete fails, because they sit in the
            // finally block. VACUUM is skipped while b() is true, since it cannot run inside a
            // transaction.
            super.endTransaction();
            ((b.x.a.g.a_2) _db).a("PRAGMA wal_checkpoint(FULL)").close();
            if (!((b.x.a.g.a_2) _db).b()) {
                ((b.x.a.g.a_2) _db).d.execSQL("VACUUM");
            }
        }

    }

    /**
     * Double-checked lazy creation. The field is volatile, so the unlocked read sees a fully built
     * DAO.
     */
    @Override
    public CategoryDao getCategoryDao() {
        if (this._categoryDao != null) {
            return this._categoryDao;
        } else {
            synchronized (this) {
                if (this._categoryDao == null) {
                    this._categoryDao = new CategoryDao_Impl(this);
                }

                return this._categoryDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getCategoryDao.
     */
    @Override
    public CollectionDao getCollectionDao() {
        if (this._collectionDao != null) {
            return this._collectionDao;
        } else {
            synchronized (this) {
                if (this._collectionDao == null) {
                    this._collectionDao = new CollectionDao_Impl(this);
                }

                return this._collectionDao;
            }
        }
    }
}
