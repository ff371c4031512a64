/*
 * Top-level JSON reply that carries a success flag, a data timestamp string, an application type
 * and the category and collection lists.
 */
package com.ixtaria.data.cache.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Response {

    @SerializedName("success")
    public boolean success;

    @SerializedName("app_data_date_time")
    public String dataDate;

    @SerializedName("application_type_id")
    public int applicationTypeId;

    @SerializedName("categories")
    public List<CategoryEntity> categories = new ArrayList<>();

    @SerializedName("collections")
    public List<CollectionEntity> collections = new ArrayList<>();

    public List<CategoryEntity> getCategories() {
        return categories;
    }

    public String getDataDate() {
        return dataDate;
    }

    public List<CollectionEntity> getCollections() {
        return collections;
    }
}
