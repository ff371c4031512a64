package com.drabevik.photoframe.model.room_db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drabevik.photoframe.model.room_db.dao.CategoryDao;
import com.drabevik.photoframe.model.room_db.dao.CategoryDao_Impl;
import com.drabevik.photoframe.model.room_db.dao.CollectionDao;
import com.drabevik.photoframe.model.room_db.dao.CollectionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that, in the getters below, the unsynchronized first read sees a fully built DAO
     * published by another thread.
     */
    public volatile CategoryDao _categoryDao;
    public volatile CollectionDao _collectionDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // primary_id is an autoincrementing key separate from id. title, image_url and
                // settings may be null, and every other column is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `title` TEXT, `sort_weight` INTEGER NOT NULL, `image_url` TEXT, `thumb` INTEGER NOT NULL, `encrypted` INTEGER NOT NULL, `settings` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `collection` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT, `image_url` TEXT, `thumb` INTEGER NOT NULL, `encrypted` INTEGER NOT NULL, `settings` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Keeps a single row with id 42. INSERT OR REPLACE overwrites that row if the
                // statement runs again. The hash stored here must equal the first hash string
                // passed to RoomOpenHelper below, which compares them on open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3936376c4dbf449ebda65e18b19ae294\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the two data tables and leaves room_master_table in place.
                _db.execSQL("DROP TABLE IF EXISTS `category`");
                _db.execSQL("DROP TABLE IF EXISTS `collection`");
            }


            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null when no callbacks were registered.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }


            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open handle before starting the invalidation tracker and running the
                // registered callbacks, so both see a usable database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table. Column arguments are the name, SQL
                // type, not-null flag and primary key position, which is 1 only for primary_id.
                HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<>(9);
                _columnsCategory.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1));
                _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsCategory.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0));
                _columnsCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsCategory.put("sort_weight", new TableInfo.Column("sort_weight", "INTEGER", true, 0));
                _columnsCategory.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
                _columnsCategory.put("thumb", new TableInfo.Column("thumb", "INTEGER", true, 0));
                _columnsCategory.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0));
                _columnsCategory.put("settings", new TableInfo.Column("settings", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCategory = new HashSet<>(0);
                TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                TableInfo _existingCategory = TableInfo.read(_db, "category");
                // Any difference from the expected shape throws and stops the database from
                // opening, for example a missing sort_weight column. The collection table is
                // checked only after category passes.
                if (!_infoCategory.equals(_existingCategory)) {
                    throw new IllegalStateException("Migration didn't properly handle category(com.drabevik.photoframe.model.room_db.entity.CategoryEntity).\n Expected:\n" + _infoCategory + "\n Found:\n" + _existingCategory);
                } else {
                    HashMap<String, TableInfo.Column> _columnsCollection = new HashMap<>(8);
                    _columnsCollection.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1));
                    _columnsCollection.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                    _columnsCollection.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
                    _columnsCollection.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                    _columnsCollection.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
                    _columnsCollection.put("thumb", new TableInfo.Column("thumb", "INTEGER", true, 0));
                    _columnsCollection.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0));
                    _columnsCollection.put("settings", new TableInfo.Column("settings", "TEXT", false, 0));
                    HashSet<TableInfo.ForeignKey> _foreignKeysCollection = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesCollection = new HashSet<>(0);
                    TableInfo _infoCollection = new TableInfo("collection", _columnsCollection, _foreignKeysCollection, _indicesCollection);
                    TableInfo _existingCollection = TableInfo.read(_db, "collection");
                    if (!_infoCollection.equals(_existingCollection)) {
                        throw new IllegalStateException("Migration didn't properly handle collection(com.drabevik.photoframe.model.room_db.entity.CollectionEntity).\n Expected:\n" + _infoCollection + "\n Found:\n" + _existingCollection);
                    }
                }
            }
        }, "3936376c4dbf449ebda65e18b19ae294", "075e25817852084e8dd824b2eed21b82");
        Context _context = config.context;
        String _name = config.name;
        // The SQLite configuration below needs a context, so a null context fails here.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Wraps the Room callback in a SQLite open-helper configuration and builds it with the
        // factory from the Room configuration.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only these two tables are watched, so observers are notified about writes to category
        // and collection.
        return new InvalidationTracker(this, "category", "collection");
    }


    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the deletes and the VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `category`");
            _db.execSQL("DELETE FROM `collection`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends. VACUUM is skipped while any outer
            // transaction is still open, because SQLite does not allow VACUUM inside a
            // transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }

    }

    @Override
    public CategoryDao getCategoryDao() {
        // Checks once without locking, then again under the lock, so concurrent first calls create
        // only one CategoryDao_Impl.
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

    @Override
    public CollectionDao getCollectionDao() {
        // Uses the same lazy, locked creation as getCategoryDao, so only one CollectionDao_Impl is
        // ever created.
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
