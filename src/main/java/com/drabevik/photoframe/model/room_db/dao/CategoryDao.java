/*
 * Declares the category table operations that CategoryDao_Impl carries out: inserts, a full
 * delete, lookups by id or parent id, settings read and update, and counts.
 */
package com.drabevik.photoframe.model.room_db.dao;

import com.drabevik.photoframe.model.room_db.entity.CategoryEntity;
import com.drabevik.photoframe.model.room_db.entity.SettingsEntity;

import java.util.List;

public abstract class CategoryDao {
    public abstract long insert(CategoryEntity categoryEntity);

    public abstract void insert(List<CategoryEntity> categoryEntityList);

    /**
     * Deletes before inserting, so afterwards only rows from the list remain; this base version
     * opens no transaction, and the override in CategoryDao_Impl adds one.
     */
    public void deleteAndInsert(List<CategoryEntity> categoryEntityList) {
        deleteAll();
        insert(categoryEntityList);
    }

    public abstract void deleteAll();

    public abstract List<CategoryEntity> getCategoryEntities();

    public abstract List<CategoryEntity> getCategoryEntities(int parentId);

    public abstract SettingsEntity getSettingsEntity(int categoryId);

    public abstract CategoryEntity getCategoryEntity(int categoryId);

    public abstract int getCategorySize(int parentId);

    public abstract int updateSettings(SettingsEntity settings, int categoryId);

    public abstract int count();

}
