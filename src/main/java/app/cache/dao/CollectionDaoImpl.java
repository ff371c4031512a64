/*
 * Stores collection entities in the `collection` table and fetches one back by its `id` column.
 * insert and findById mirror the category DAO, using eight columns where category_id takes the
 * place of parent_id and there is no sort weight. The settings field is kept as JSON text through
 * the DAO's own SettingsConverter. Bind indices and cursor reads are tied to the column order
 * written in the SQL strings, so these must change together.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.converter.SettingsConverter;

import com.ixtaria.data.cache.model.CollectionEntity;
import com.ixtaria.data.cache.model.Settings;

public final class CollectionDaoImpl extends CollectionDao {

    /**
     * The Room database that runs this DAO's statements and transactions.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CollectionEntity> __insertionAdapterOfCollectionEntity;

    /**
     * Converts the settings field to and from its JSON column; created once per DAO.
     */
    public final SettingsConverter converters = new SettingsConverter();

    public CollectionDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCollectionEntity = new EntityInsertionAdapter<CollectionEntity>(__db) {
            @Override
            public String createQuery() {
                // A primary id of 0 becomes NULL through nullif, so an unsaved entity gets a key
                // assigned by SQLite when primary_id is an integer primary key. OR REPLACE removes
                // any row that clashes on a unique or primary key before writing.
                return "INSERT OR REPLACE INTO `collection`(`primary_id`,`id`,`category_id`,`title`,`image_url`,`thumb`,`encrypted`,`settings`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CollectionEntity value) {
                // Parameters 1 to 8 match the column list above in order.
                stmt.bindLong(1, value.getPrimaryId());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getCategoryId());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                // bindString rejects null, so missing text is bound as SQL NULL explicitly.
                if (value.getImageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImageUrl());
                }
                // true is stored as 1 and false as 0.
                stmt.bindLong(6, value.isThumb() ? 1L : 0L);
                stmt.bindLong(7, value.isEncrypted() ? 1L : 0L);
                // A null Settings is written as the JSON text "null", which parse maps back to
                // null.
                final String _tmp = converters.serialize(value.getSettings());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<CollectionEntity>(__db) {
            @Override
            public String createQuery() {
                // Removes by primary_id, the row key, rather than by the collection id.
                return "DELETE FROM `collection` WHERE `primary_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CollectionEntity value) {
                stmt.bindLong(1, value.getPrimaryId());
            }
        };
        new EntityDeletionOrUpdateAdapter<CollectionEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT cancels just this statement if it breaks a constraint.
                return "UPDATE OR ABORT `collection` SET `primary_id` = ?,`id` = ?,`category_id` = ?,`title` = ?,`image_url` = ?,`thumb` = ?,`encrypted` = ?,`settings` = ? WHERE `primary_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CollectionEntity value) {
                stmt.bindLong(1, value.getPrimaryId());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getCategoryId());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImageUrl());
                }
                stmt.bindLong(6, value.isThumb() ? 1L : 0L);
                stmt.bindLong(7, value.isEncrypted() ? 1L : 0L);
                final String _tmp = converters.serialize(value.getSettings());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                // The ninth parameter is the WHERE key and repeats the primary id from position 1.
                stmt.bindLong(9, value.getPrimaryId());
            }
        };
    }

    @Override
    public Long insert(final CollectionEntity collectionEntity) {
        // The insert commits only if it returns normally; an exception skips
        // setTransactionSuccessful, so endTransaction rolls it back.
        __db.beginTransaction();
        try {
            // Returns the row id SQLite gives the inserted or replacing row.
            final Long _result = __insertionAdapterOfCollectionEntity.insertAndReturnId(collectionEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CollectionEntity findById(final int Id) {
        // Looks up by `id`, not primary_id. Only the first matching row is read, and an empty
        // result returns null.
        final String _sql = "select * from collection where id = ?";
        // A pooled statement with one argument slot, bound at index 1 and released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, Id);
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow fails fast with IllegalArgumentException if the query result
            // lacks any of these columns.
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primary_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
            final int _cursorIndexOfThumb = _cursor.getColumnIndexOrThrow("thumb");
            final int _cursorIndexOfEncrypted = _cursor.getColumnIndexOrThrow("encrypted");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
            final CollectionEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new CollectionEntity();
                final int _tmpPrimaryId;
                _tmpPrimaryId = _cursor.getInt(_cursorIndexOfPrimaryId);
                _result.setPrimaryId(_tmpPrimaryId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                _result.setImageUrl(_tmpImageUrl);
                final boolean _tmpThumb;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfThumb);
                // Any non-zero stored value reads as true, matching the 1/0 written by bind.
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
                // NULL or the text "null" gives null settings.
                _tmpSettings = converters.parse(_tmp_2);
                _result.setSettings(_tmpSettings);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor first, then returning the statement to the pool, happens whether
            // mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
