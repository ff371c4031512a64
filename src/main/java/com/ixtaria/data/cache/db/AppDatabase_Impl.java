/*
 * Room database implementation behind AppDatabase for the category and collection tables.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and validates both tables
 * at schema version 1. On open, the delegate hands the database to the invalidation tracker and
 * any registered callbacks. clearAllTables and the DAO getters work through this instance, and
 * each DAO getter lazily builds a single DAO that is then shared.
 */
package com.ixtaria.data.cache.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.dao.CategoryDao;
import app.cache.dao.CategoryDaoImpl;
import app.cache.dao.CollectionDao;
import app.cache.dao.CollectionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked first check in getCategoryDao sees a DAO fully published by another
   * thread.
   */
  public volatile CategoryDao _categoryDao;

  public volatile CollectionDao _collectionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the two hashes passed after the delegate let the helper compare the stored
    // schema identity with this code's schema on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `title` TEXT, `sort_weight` INTEGER NOT NULL, `image_url` TEXT, `thumb` INTEGER NOT NULL, `encrypted` INTEGER NOT NULL, `settings` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collection` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT, `image_url` TEXT, `thumb` INTEGER NOT NULL, `encrypted` INTEGER NOT NULL, `settings` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash under the fixed row id 42, which a later open reads
        // back for comparison.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3936376c4dbf449ebda65e18b19ae294\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `collection`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before the callbacks run, so
        // callbacks already see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected category schema. The boolean is the NOT NULL flag and the last
        // number is the primary key position: 1 for primary_id, 0 for all other columns. These
        // values mirror the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsCategory.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1));
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsCategory.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0));
        _columnsCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsCategory.put("sort_weight", new TableInfo.Column("sort_weight", "INTEGER", true, 0));
        _columnsCategory.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        _columnsCategory.put("thumb", new TableInfo.Column("thumb", "INTEGER", true, 0));
        _columnsCategory.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0));
        _columnsCategory.put("settings", new TableInfo.Column("settings", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        // Any difference in column name, type, nullability or key position from the table read
        // from disk aborts the open, printing both descriptions.
        if (! _infoCategory.equals(_existingCategory)) {
          throw new IllegalStateException("Migration didn't properly handle category(com.ixtaria.data.cache.model.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsCollection = new HashMap<String, TableInfo.Column>(8);
        _columnsCollection.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1));
        _columnsCollection.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsCollection.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsCollection.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsCollection.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        _columnsCollection.put("thumb", new TableInfo.Column("thumb", "INTEGER", true, 0));
        _columnsCollection.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0));
        _columnsCollection.put("settings", new TableInfo.Column("settings", "TEXT", false, 0));
        // Both sets are empty, so the check also requires the collection table to have no foreign
        // keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollection = new TableInfo("collection", _columnsCollection, _foreignKeysCollection, _indicesCollection);
        final TableInfo _existingCollection = TableInfo.read(_db, "collection");
        if (! _infoCollection.equals(_existingCollection)) {
          throw new IllegalStateException("Migration didn't properly handle collection(com.ixtaria.data.cache.model.CollectionEntity).\n"
                  + " Expected:\n" + _infoCollection + "\n"
                  + " Found:\n" + _existingCollection);
        }
      }
    }, "3936376c4dbf449ebda65e18b19ae294", "075e25817852084e8dd824b2eed21b82");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A context is needed to build the SQLite configuration, so a missing one fails before any
    // helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Tracks changes to both tables so observers of either are notified.
    return new InvalidationTracker(this, "category","collection");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `collection`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing after the transaction ends moves the deletions out of the write-ahead log.
      // VACUUM runs only when no outer transaction is still open, because SQLite refuses VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CategoryDao getCategoryDao() {
    // Unlocked fast path for the common case. The check is repeated under the lock so that two
    // first callers still end up with one DAO.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public CollectionDao getCollectionDao() {
    if (_collectionDao != null) {
      return _collectionDao;
    } else {
      synchronized(this) {
        if(_collectionDao == null) {
          _collectionDao = new CollectionDaoImpl(this);
        }
        return _collectionDao;
      }
    }
  }
}
