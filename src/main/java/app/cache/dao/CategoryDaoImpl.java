/*
 * Writes category entities to the `category` table of a Room database and reads one back by its
 * `id` column. The constructor builds the insert adapter once. insert runs it inside a
 * transaction. findById maps the first matching row back into a CategoryEntity. The settings field
 * passes through the shared SettingsConverter in both directions as JSON text. The bind positions
 * and the cursor reads must follow the column lists in the SQL, so a change to the table means
 * editing the SQL, bind and read code together.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.converter.SettingsConverter;

import com.ixtaria.data.cache.model.CategoryEntity;
import com.ixtaria.data.cache.model.Settings;

public final class CategoryDaoImpl extends CategoryDao {
    /**
     * Every query and transaction of this DAO runs on this database.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

    /**
     * One converter per DAO instance; its Gson is reused for every bind and every read.
     */
    public final SettingsConverter converters = new SettingsConverter();

    public CategoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes a row that clashes on a unique or primary key and writes this
                // one instead. nullif turns a primary id of 0 into NULL. An unsaved entity with id
                // 0 therefore gets a key chosen by SQLite when primary_id is an integer primary
                // key, while a non-zero primary id overwrites that row.
                return "INSERT OR REPLACE INTO `category`(`primary_id`,`id`,`parent_id`,`title`,`sort_weight`,`image_url`,`thumb`,`encrypted`,`settings`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CategoryEntity value) {
                // Positions 1 to 9 follow the INSERT column order; position 1 is the value wrapped
                // in nullif.
                stmt.bindLong(1, value.getPrimaryId());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getParentId());
                // Null strings are bound as SQL NULL because bindString does not accept null.
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindLong(5, value.getSortWeight());
                if (value.getImageUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImageUrl());
                }
                // Booleans are stored as 1 or 0; findById reads any non-zero value as true.
                stmt.bindLong(7, value.isThumb() ? 1L : 0L);
                stmt.bindLong(8, value.isEncrypted() ? 1L : 0L);
                // A null Settings arrives here as the text "null", and parse later turns it back
                // into null.
                final String _tmp = converters.serialize(value.getSettings());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
            @Override
            public String createQuery() {
                // Deletes by the row key primary_id, not by the category id that findById matches
                // on.
                return "DELETE FROM `category` WHERE `primary_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CategoryEntity value) {
                stmt.bindLong(1, value.getPrimaryId());
            }
        };
        new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT stops this statement on a constraint clash and undoes its own changes.
                return "UPDATE OR ABORT `category` SET `primary_id` = ?,`id` = ?,`parent_id` = ?,`title` = ?,`sort_weight` = ?,`image_url` = ?,`thumb` = ?,`encrypted` = ?,`settings` = ? WHERE `primary_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CategoryEntity value) {
                stmt.bindLong(1, value.getPrimaryId());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getParentId());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindLong(5, value.getSortWeight());
                if (value.getImageUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImageUrl());
                }
                stmt.bindLong(7, value.isThumb() ? 1L : 0L);
                stmt.bindLong(8, value.isEncrypted() ? 1L : 0L);
                final String _tmp = converters.serialize(value.getSettings());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                // Position 10 fills the WHERE clause with the same primary id as position 1,
                // picking the row to overwrite.
                stmt.bindLong(10, value.getPrimaryId());
            }
        };
    }

    @Override
    public Long insert(final CategoryEntity category) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in
        // finally then rolls the insert back.
        __db.beginTransaction();
        try {
            // The Long is the row id SQLite reports for the written row.
            final Long _result = __insertionAdapterOfCategoryEntity.insertAndReturnId(category);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CategoryEntity findById(final int id) {
        // Matches the `id` column; if several rows share that id, only the first row the cursor
        // yields is mapped, and no rows gives null.
        final String _sql = "select * from category where id = ?";
        // The statement is taken from Room's shared pool, so it is released in finally and must
        // not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indices are looked up by name once before reading. A missing column throws
            // IllegalArgumentException, and the finally block still closes the cursor and releases
            // the statement.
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
            if (_cursor.moveToFirst()) {
                _result = new CategoryEntity();
                final int _tmpPrimaryId;
                _tmpPrimaryId = _cursor.getInt(_cursorIndexOfPrimaryId);
                _result.setPrimaryId(_tmpPrimaryId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _result.setParentId(_tmpParentId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final int _tmpSortWeight;
                _tmpSortWeight = _cursor.getInt(_cursorIndexOfSortWeight);
                _result.setSortWeight(_tmpSortWeight);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                _result.setImageUrl(_tmpImageUrl);
                final boolean _tmpThumb;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfThumb);
                // Reverses the 1/0 encoding used when binding, for example 1 becomes true and 0
                // becomes false.
                _tmpThumb = _tmp != 0;
                _result.setThumb(_tmpThumb);
                final boolean _tmpEncrypted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp_1 != 0;
                _result.setEncrypted(_tmpEncrypted);
                final Settings _tmpSettings;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSettings);
                // A NULL settings column or the stored text "null" both yield null settings.
                _tmpSettings = converters.parse(_tmp_2);
                _result.setSettings(_tmpSettings);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, on success and on
            // exceptions alike.
            _cursor.close();
            _statement.release();
        }
    }
}
