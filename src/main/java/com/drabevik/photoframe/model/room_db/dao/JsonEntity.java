/*
 * Holds one parsed response that Gson fills field by field: a data timestamp string, an
 * application type id, a success flag, and the category and collection lists. The two
 * @SerializedName fields map from JSON keys with different names; the other fields use their own
 * names as keys.
 */
package com.drabevik.photoframe.model.room_db.dao;

import com.google.gson.annotations.SerializedName;

import com.drabevik.photoframe.model.room_db.entity.CategoryEntity;
import com.drabevik.photoframe.model.room_db.entity.CollectionEntity;

import java.util.ArrayList;
import java.util.List;

public class JsonEntity {

    @SerializedName("app_data_date_time")
    public String dataDate;

    @SerializedName("application_type_id")
    public int applicationTypeId;

    /**
     * These start as empty lists, so a response without these keys still yields non-null lists;
     * the setters below store the passed list itself, which may be null.
     */
    public List<CategoryEntity> categories = new ArrayList<>();
    public List<CollectionEntity> collections = new ArrayList<>();
    public boolean success;

    public JsonEntity() {
    }

    public int getApplicationTypeId() {
        return applicationTypeId;
    }

    public List<CategoryEntity> getCategories() {
        return categories;
    }

    public List<CollectionEntity> getCollections() {
        return collections;
    }

    public String getDataDate() {
        return dataDate;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setApplicationTypeId(int applicationTypeId) {
        this.applicationTypeId = applicationTypeId;
    }

    public void setCategories(List<CategoryEntity> categories) {
        this.categories = categories;
    }

    public void setCollections(List<CollectionEntity> collections) {
        this.collections = collections;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
