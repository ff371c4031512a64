/*
 * Implements CategoryDao on a Room database for the category table: writes go through an insertion
 * adapter or shared prepared statements inside explicit transactions, and reads map each cursor
 * row onto a CategoryEntity. The settings column holds JSON written and parsed by
 * SettingsEntityConverter, and booleans are stored as 1 or 0. Each method acquires its statement
 * or query, runs it, and releases it in a finally block, so pooled objects are returned even when
 * a query throws. deleteAndInsert wraps the base class's delete-then-insert in one outer
 * transaction.
 */
package com.drabevik.photoframe.model.room_db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevik.photoframe.model.room_db.converter.SettingsEntityConverter;
import com.drabevik.photoframe.model.room_db.entity.CategoryEntity;
import com.drabevik.photoframe.model.room_db.entity.SettingsEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CategoryDao_Impl extends CategoryDao {
    /**
     * Database that every statement is compiled against and every transaction is opened on.
     */
    public final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and its binding, built once in the constructor and
     * shared by both insert overloads.
     */
    public final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

    /**
     * Compiled once and handed out through acquire and release, so repeated calls reuse the same
     * prepared SQL.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateSettings;

    /**
     * Same acquire and release sharing as the update statement, used only by deleteAll.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CategoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a primary_id of 0 into NULL, so the column is left for the database
                // to assign; e.g. primary_id 0 stores NULL while 5 stores 5, and OR REPLACE then
                // overwrites any existing row that conflicts on a key.
                return "INSERT OR REPLACE INTO `category`(`primary_id`,`id`,`parent_id`,`title`,`sort_weight`,`image_url`,`thumb`,`encrypted`,`settings`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             CategoryEntity value) {
                // Bind positions 1 to 9 follow the column list in createQuery one for one, so
                // adding or reordering a column means changing both.
                stmt.bindLong(1, value.getPrimary_id());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getParent_id());
                // Title and image URL may be null and are then stored as SQL NULL instead of going
                // through bindString.
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindLong(5, value.getSort_weight());
                if (value.getImage_url() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImage_url());
                }
                final int _tmp;
                // Booleans are stored as integers, true as 1 and false as 0; the readers below
                // turn any nonzero value back into true.
                _tmp = value.isThumb() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isEncrypted() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                final String _tmp_2;
                // Settings are written as JSON text; a null result from the converter is stored as
                // SQL NULL.
                _tmp_2 = SettingsEntityConverter.fromObject(value.getSettings());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }

            }

        };
        this.__preparedStmtOfUpdateSettings = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on id, not primary_id, so every row sharing that id receives the new
                // settings.
                final String _query = "UPDATE category SET settings = ? where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every category row is removed.
                final String _query = "DELETE from category";
                return _query;
            }
        };
    }

    @Override
    public long insert(CategoryEntity categoryEntity) {
        // setTransactionSuccessful runs only if the insert returns normally, so endTransaction
        // commits on success and rolls back when an exception skips that call; the returned value
        // is the SQLite row id of the inserted row.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCategoryEntity.insertAndReturnId(categoryEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<CategoryEntity> categoryEntityList) {
        // The whole list is written in one transaction, so if any row fails to bind or insert,
        // none of them are kept; an empty list commits with no change.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCategoryEntity.insert(categoryEntityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateSettings(SettingsEntity settings, int categoryId) {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement goes back for reuse whether the update commits or fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSettings.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final String _tmp;
            // Position 1 receives the settings JSON and position 2 the id, matching the order of
            // the ? marks in the UPDATE.
            _tmp = SettingsEntityConverter.fromObject(settings);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, categoryId);
            // Number of rows changed, e.g. 0 when no row has that id and 2 when two rows share it.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSettings.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        // Follows the same acquire, transaction, release order as updateSettings; the count of
        // deleted rows is discarded.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteAndInsert(List<CategoryEntity> categoryEntityList) {
        // deleteAll and insert each begin their own transaction, which nests inside this one, so
        // nothing commits until this outer transaction ends and a failed insert also undoes the
        // delete, leaving the old rows in place.
        __db.beginTransaction();
        try {
            super.deleteAndInsert(categoryEntityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CategoryEntity> getCategoryEntities() {
        final String _sql = "SELECT * from category";
        // The second argument is the number of bind arguments, none here; the pooled query is
        // released in finally along with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved once before the loop, and getColumnIndexOrThrow fails
            // at once if the result lacks any expected column.
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primary_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSortWeight = _cursor.getColumnIndexOrThrow("sort_weight");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
            final int _cursorIndexOfThumb = _cursor.getColumnIndexOrThrow("thumb");
            final int _cursorIndexOfEncrypted = _cursor.getColumnIndexOrThrow("encrypted");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
            // Presized to the row count; an empty table yields an empty list, never null.
            final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CategoryEntity _item;
                _item = new CategoryEntity();
                final int _tmpPrimary_id;
                _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
                _item.setPrimary_id(_tmpPrimary_id);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpParent_id;
                _tmpParent_id = _cursor.getInt(_cursorIndexOfParentId);
                _item.setParent_id(_tmpParent_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final int _tmpSort_weight;
                _tmpSort_weight = _cursor.getInt(_cursorIndexOfSortWeight);
                _item.setSort_weight(_tmpSort_weight);
                final String _tmpImage_url;
                _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
                _item.setImage_url(_tmpImage_url);
                final boolean _tmpThumb;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfThumb);
                // Any nonzero stored value reads as true, matching the 1 or 0 written by bind.
                _tmpThumb = _tmp != 0;
                _item.setThumb(_tmpThumb);
                final boolean _tmpEncrypted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp_1 != 0;
                _item.setEncrypted(_tmpEncrypted);
                final SettingsEntity _tmpSettings;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSettings);
                // The JSON text of each row is parsed back into a separate SettingsEntity.
                _tmpSettings = SettingsEntityConverter.fromString(_tmp_2);
                _item.setSettings(_tmpSettings);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CategoryEntity> getCategoryEntities(int parentId) {
        // Only direct children of parentId are returned, sorted by sort_weight ascending; rows
        // with equal weight come back in no guaranteed order.
        final String _sql = "SELECT * from category where parent_id = ? order by sort_weight ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Fills the single ? declared by acquire(_sql, 1).
        _statement.bindLong(_argIndex, parentId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primary_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSortWeight = _cursor.getColumnIndexOrThrow("sort_weight");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
            final int _cursorIndexOfThumb = _cursor.getColumnIndexOrThrow("thumb");
            final int _cursorIndexOfEncrypted = _cursor.getColumnIndexOrThrow("encrypted");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
            final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
            // Each row is mapped exactly as in getCategoryEntities().
            while (_cursor.moveToNext()) {
                final CategoryEntity _item;
                _item = new CategoryEntity();
                final int _tmpPrimary_id;
                _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
                _item.setPrimary_id(_tmpPrimary_id);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpParent_id;
                _tmpParent_id = _cursor.getInt(_cursorIndexOfParentId);
                _item.setParent_id(_tmpParent_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final int _tmpSort_weight;
                _tmpSort_weight = _cursor.getInt(_cursorIndexOfSortWeight);
                _item.setSort_weight(_tmpSort_weight);
                final String _tmpImage_url;
                _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
                _item.setImage_url(_tmpImage_url);
                final boolean _tmpThumb;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfThumb);
                _tmpThumb = _tmp != 0;
                _item.setThumb(_tmpThumb);
                final boolean _tmpEncrypted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp_1 != 0;
                _item.setEncrypted(_tmpEncrypted);
                final SettingsEntity _tmpSettings;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSettings);
                _tmpSettings = SettingsEntityConverter.fromString(_tmp_2);
                _item.setSettings(_tmpSettings);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SettingsEntity getSettingsEntity(int categoryId) {
        // Only the settings column is selected, so its value sits at cursor index 0 and no column
        // lookup is needed.
        final String _sql = "SELECT settings from category where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final SettingsEntity _result;
            // Only the first matching row is used; when no row has that id the method returns null
            // rather than throwing.
            if (_cursor.moveToFirst()) {
                final String _tmp;
                _tmp = _cursor.getString(0);
                _result = SettingsEntityConverter.fromString(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CategoryEntity getCategoryEntity(int categoryId) {
        final String _sql = "SELECT * from category where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primary_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSortWeight = _cursor.getColumnIndexOrThrow("sort_weight");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
            final int _cursorIndexOfThumb = _cursor.getColumnIndexOrThrow("thumb");
            final int _cursorIndexOfEncrypted = _cursor.getColumnIndexOrThrow("encrypted");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
            final CategoryEntity _result;
            // If several rows share the id, only the first row the cursor returns is mapped; with
            // no match the result is null.
            if (_cursor.moveToFirst()) {
                _result = new CategoryEntity();
                final int _tmpPrimary_id;
                _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
                _result.setPrimary_id(_tmpPrimary_id);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpParent_id;
                _tmpParent_id = _cursor.getInt(_cursorIndexOfParentId);
                _result.setParent_id(_tmpParent_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final int _tmpSort_weight;
                _tmpSort_weight = _cursor.getInt(_cursorIndexOfSortWeight);
                _result.setSort_weight(_tmpSort_weight);
                final String _tmpImage_url;
                _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
                _result.setImage_url(_tmpImage_url);
                final boolean _tmpThumb;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfThumb);
                _tmpThumb = _tmp != 0;
                _result.setThumb(_tmpThumb);
                final boolean _tmpEncrypted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp_1 != 0;
                _result.setEncrypted(_tmpEncrypted);
                final SettingsEntity _tmpSettings;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSettings);
                _tmpSettings = SettingsEntityConverter.fromString(_tmp_2);
                _result.setSettings(_tmpSettings);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCategorySize(int parentId) {
        // COUNT(*) yields one row even when nothing matches, so the value is read by index 0 and
        // the alias is never used by name; the 0 fallback covers a cursor with no row.
        final String _sql = "SELECT COUNT(*) as \"Number of Rows\" FROM category WHERE parent_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        // Counts rows under every parent, e.g. three top-level categories with two children each
        // give 9.
        final String _sql = "SELECT COUNT(*) from category";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
