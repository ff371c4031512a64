/*
 * Declares the collection table operations in the same shape as CategoryDao: inserts, a full
 * delete, lookups by id or parent id, settings read and update, and counts. deleteAndInsert is the
 * only concrete method; it calls deleteAll and then insert with no transaction of its own.
 */
package com.drabevik.photoframe.model.room_db.dao;

import com.drabevik.photoframe.model.room_db.entity.CollectionEntity;
import com.drabevik.photoframe.model.room_db.entity.SettingsEntity;

import java.util.List;

public abstract class CollectionDao {
    public abstract long insert(CollectionEntity collectionEntity);

    public abstract void insert(List<CollectionEntity> collectionEntityList);

    public void deleteAndInsert(List<CollectionEntity> collectionEntityList) {
        deleteAll();
        insert(collectionEntityList);
    }

    public abstract void deleteAll();

    public abstract List<CollectionEntity> getCollectionEntities();

    public abstract List<CollectionEntity> getCollectionEntities(int parentId);

    public abstract SettingsEntity getSettingsEntity(int collectionId);

    public abstract CollectionEntity getCollectionEntity(int collectionId);

    public abstract int getCollectionSize(int parentId);

    public abstract int updateSettings(SettingsEntity settings, int collectionId);

    public abstract int count();

}
