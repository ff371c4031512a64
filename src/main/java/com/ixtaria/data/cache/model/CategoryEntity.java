/*
 * Row and JSON model for one category. Each SerializedName key equals a column name in the
 * category table, so one object carries the same fields in both places. The getters and setters
 * only read and write the public fields, which can also be set directly.
 */
package com.ixtaria.data.cache.model;

import com.google.gson.annotations.SerializedName;

public class CategoryEntity {

    /**
     * Holds the table's AUTOINCREMENT primary key, which is separate from id, a NOT NULL column
     * with no uniqueness constraint in the table.
     */
    @SerializedName("primary_id")
    public int primary_id;

    @SerializedName("id")
    public int id;

    /**
     * Stored as NOT NULL INTEGER, so a category with no parent still carries a number here, 0 by
     * default.
     */
    @SerializedName("parent_id")
    public int parent_id;

    @SerializedName("title")
    public String title;

    @SerializedName("sort_weight")
    public int sort_weight;

    @SerializedName("image_url")
    public String image_url;

    /**
     * Stored in a NOT NULL INTEGER column; false is the default when Gson finds no key.
     */
    @SerializedName("thumb")
    public boolean thumb;

    @SerializedName("encrypted")
    public boolean encrypted;

    /**
     * Starts non-null, and Gson keeps this default when the JSON omits the key. An explicit JSON
     * null or setSettings(null) can still leave it null.
     */
    @SerializedName("settings")
    public Settings settings = new Settings();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setParentId(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    public int getParentId() {
        return parent_id;
    }

    public void setPrimaryId(int primary_id) {
        this.primary_id = primary_id;
    }

    public int getPrimaryId() {
        return primary_id;
    }

    public void setSortWeight(int sort_weight) {
        this.sort_weight = sort_weight;
    }

    public Settings getSettings() {
        return settings;
    }

    public int getSortWeight() {
        return sort_weight;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isThumb() {
        return thumb;
    }
}
