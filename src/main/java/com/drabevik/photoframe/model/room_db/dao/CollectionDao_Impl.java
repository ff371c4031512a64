/*
 * Implements CollectionDao with Room for the collection table, storing each CollectionEntity as
 * one row whose settings column holds the string form produced by SettingsEntityConverter. The
 * constructor builds one insertion adapter and two reusable statements, all bound to the shared
 * RoomDatabase. Every write wraps its work in beginTransaction, setTransactionSuccessful and
 * endTransaction, so an exception rolls it back. Reads acquire a pooled RoomSQLiteQuery, map
 * cursor rows to entities by column name, and close the cursor and release the query in finally
 * blocks. deleteAndInsert runs the inherited body inside one transaction.
 */
package com.drabevik.photoframe.model.room_db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevik.photoframe.model.room_db.converter.SettingsEntityConverter;
import com.drabevik.photoframe.model.room_db.entity.CollectionEntity;
import com.drabevik.photoframe.model.room_db.entity.SettingsEntity;

import java.util.ArrayList;
import java.util.List;

public final class CollectionDao_Impl extends CollectionDao {

    /**
     * Database that every query and statement here runs against; transactions begun through it
     * cover all statements executed until endTransaction.
     */
    public final RoomDatabase __db;

    /**
     * Builds and binds the INSERT statement for one entity; both insert overloads go through it.
     */
    public final EntityInsertionAdapter<CollectionEntity> __insertionAdapterOfCollectionEntity;

    /**
     * Compiled on first acquire and reused; each acquire is paired with release in a finally block
     * so the next call can reuse the compiled statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateSettings;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;


    public CollectionDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCollectionEntity = new EntityInsertionAdapter<CollectionEntity>(roomDatabase) {
            @Override 
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes on a unique or primary key replace
                // the old row instead of failing. nullif(?, 0) sends a primary_id of 0 as NULL, so
                // 0 acts as "no key given".
                return "INSERT OR REPLACE INTO `collection`(`primary_id`,`id`,`category_id`,`title`,`image_url`,`thumb`,`encrypted`,`settings`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CollectionEntity collectionEntity) {
                // Placeholders are numbered from 1 in the column order of the query above;
                // changing the query or these indexes alone would put values in the wrong columns.
                supportSQLiteStatement.bindLong(1, (long) collectionEntity.getPrimary_id());
                supportSQLiteStatement.bindLong(2, (long) collectionEntity.getId());
                supportSQLiteStatement.bindLong(3, (long) collectionEntity.getCategory_id());
                // Null strings must go through bindNull, because bindString does not accept null.
                if (collectionEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, collectionEntity.getTitle());
                }
                if (collectionEntity.getImage_url() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, collectionEntity.getImage_url());
                }
                // Booleans are stored as 0 or 1, e.g. thumb true binds 1; the readers below turn
                // any nonzero value back into true.
                supportSQLiteStatement.bindLong(6, (long) (collectionEntity.isThumb() ? 1 : 0));
                supportSQLiteStatement.bindLong(7, (long) (collectionEntity.isEncrypted() ? 1 : 0));
                // Settings live in a single string column; a null result from the converter is
                // stored as SQL NULL.
                String fromObject = SettingsEntityConverter.fromObject(collectionEntity.getSettings());
                if (fromObject == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, fromObject);
                }
            }
        };
        this.__preparedStmtOfUpdateSettings = new SharedSQLiteStatement(roomDatabase) {
            @Override 
            public String createQuery() {
                // Parameter 1 is the settings string and parameter 2 the collection id, matching
                // the bind order in updateSettings.
                return "UPDATE collection SET settings = ? where id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override 
            public String createQuery() {
                // No WHERE clause, so every row is removed.
                return "DELETE from collection";
            }
        };
    }

    @Override 
    public int count() {
        // No arguments to bind; the pooled query object is returned to the pool in the finally
        // block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) from collection", 0);
        Cursor query = this.__db.query(acquire);
        try {
            // COUNT(*) yields one row, so the 0 fallback only applies if the cursor comes back
            // empty.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override 
    public void deleteAll() {
        // The statement is acquired before the transaction begins and released after it ends, so
        // it is handed back even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override 
    public void deleteAndInsert(List<CollectionEntity> list) {
        // The superclass body runs inside one transaction: if it throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back all of its changes.
        this.__db.beginTransaction();
        try {
            super.deleteAndInsert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override 
    public List<CollectionEntity> getCollectionEntities() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from collection", 0);
        Cursor query = this.__db.query(acquire);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("primary_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("category_id");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("image_url");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("thumb");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("encrypted");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("settings");
            // Presized to the row count; an empty table gives an empty list, never null.
            ArrayList<CollectionEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                CollectionEntity collectionEntity = new CollectionEntity();
                collectionEntity.setPrimary_id(query.getInt(columnIndexOrThrow));
                collectionEntity.setId(query.getInt(columnIndexOrThrow2));
                collectionEntity.setCategory_id(query.getInt(columnIndexOrThrow3));
                // getString returns null for SQL NULL, so a missing title or image_url comes back
                // as null.
                collectionEntity.setTitle(query.getString(columnIndexOrThrow4));
                collectionEntity.setImage_url(query.getString(columnIndexOrThrow5));
                collectionEntity.setThumb(query.getInt(columnIndexOrThrow6) != 0);
                collectionEntity.setEncrypted(query.getInt(columnIndexOrThrow7) != 0);
                // The stored settings string is turned back into an object by the same converter
                // used when writing.
                collectionEntity.setSettings(SettingsEntityConverter.fromString(query.getString(columnIndexOrThrow8)));
                arrayList.add(collectionEntity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override 
    public List<CollectionEntity> getCollectionEntities(int category_id) {
        // Same mapping as the unfiltered overload, limited to rows whose category_id equals the
        // argument; for example, 3 returns only rows stored with 3, or an empty list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from collection where category_id = ?", 1);
        acquire.bindLong(1, (long) category_id);
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("primary_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("category_id");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("image_url");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("thumb");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("encrypted");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("settings");
            ArrayList<CollectionEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                CollectionEntity collectionEntity = new CollectionEntity();
                collectionEntity.setPrimary_id(query.getInt(columnIndexOrThrow));
                collectionEntity.setId(query.getInt(columnIndexOrThrow2));
                collectionEntity.setCategory_id(query.getInt(columnIndexOrThrow3));
                collectionEntity.setTitle(query.getString(columnIndexOrThrow4));
                collectionEntity.setImage_url(query.getString(columnIndexOrThrow5));
                collectionEntity.setThumb(query.getInt(columnIndexOrThrow6) != 0);
                collectionEntity.setEncrypted(query.getInt(columnIndexOrThrow7) != 0);
                collectionEntity.setSettings(SettingsEntityConverter.fromString(query.getString(columnIndexOrThrow8)));
                arrayList.add(collectionEntity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override 
    public CollectionEntity getCollectionEntity(int id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM collection where id = ?", 1);
        acquire.bindLong(1, (long) id);
        Cursor query = this.__db.query(acquire);
        // Stays null when no row matches, and that null is what callers receive for an unknown id.
        CollectionEntity collectionEntity = null;
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("primary_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("category_id");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("image_url");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("thumb");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("encrypted");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("settings");
            // Only the first row is read; if several rows share the id, SQLite decides which one
            // comes first.
            if (query.moveToFirst()) {
                CollectionEntity collectionEntity2 = new CollectionEntity();
                collectionEntity2.setPrimary_id(query.getInt(columnIndexOrThrow));
                collectionEntity2.setId(query.getInt(columnIndexOrThrow2));
                collectionEntity2.setCategory_id(query.getInt(columnIndexOrThrow3));
                collectionEntity2.setTitle(query.getString(columnIndexOrThrow4));
                collectionEntity2.setImage_url(query.getString(columnIndexOrThrow5));
                collectionEntity2.setThumb(query.getInt(columnIndexOrThrow6) != 0);
                collectionEntity2.setEncrypted(query.getInt(columnIndexOrThrow7) != 0);
                collectionEntity2.setSettings(SettingsEntityConverter.fromString(query.getString(columnIndexOrThrow8)));
                collectionEntity = collectionEntity2;
            }
            return collectionEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override 
    public int getCollectionSize(int category_id) {
        // The alias does not matter when reading, because the count is taken from column 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) as \"Number of Rows\" FROM collection WHERE category_id= ?", 1);
        acquire.bindLong(1, (long) category_id);
        Cursor query = this.__db.query(acquire);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override 
    public SettingsEntity getSettingsEntity(int id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT settings from collection where id = ?", 1);
        acquire.bindLong(1, (long) id);
        Cursor query = this.__db.query(acquire);
        try {
            // A null result means no row has that id; a row whose settings column is NULL instead
            // passes null to the converter.
            return query.moveToFirst() ? SettingsEntityConverter.fromString(query.getString(0)) : null;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override 
    public long insert(CollectionEntity collectionEntity) {
        this.__db.beginTransaction();
        try {
            // Returns the row id that SQLite reports for the inserted or replacing row.
            long insertAndReturnId = this.__insertionAdapterOfCollectionEntity.insertAndReturnId(collectionEntity);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override 
    public void insert(List<CollectionEntity> list) {
        this.__db.beginTransaction();
        try {
            // All entities go in under one transaction, so one failing insert rolls back the whole
            // list.
            this.__insertionAdapterOfCollectionEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override 
    public int updateSettings(SettingsEntity settingsEntity, int collectionId) {
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateSettings.acquire();
        this.__db.beginTransaction();
        try {
            // Binding happens inside the transaction; parameter 1 is the settings string, or NULL
            // when the converter gives null, and parameter 2 is the id.
            String fromObject = SettingsEntityConverter.fromObject(settingsEntity);
            if (fromObject == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, fromObject);
            }
            acquire.bindLong(2, (long) collectionId);
            // Number of rows changed; 0 means no row has that collection id.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateSettings.release(acquire);
        }
    }
}
