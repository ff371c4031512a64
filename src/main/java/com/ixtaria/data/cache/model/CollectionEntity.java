/*
 * Row and JSON model for one collection. Its field names match the collection table's columns, and
 * category_id points at a category by number. The accessors only read and write the public fields.
 */
package com.ixtaria.data.cache.model;

import com.google.gson.annotations.SerializedName;

public class CollectionEntity {

    /**
     * Holds the table's AUTOINCREMENT key, which is distinct from id.
     */
    @SerializedName("primary_id")
    public int primary_id;

    @SerializedName("id")
    public int id;

    /**
     * The collection table declares no foreign key, so nothing in the schema checks that this
     * matches an existing category.
     */
    @SerializedName("category_id")
    public int category_id;

    @SerializedName("title")
    public String title;

    @SerializedName("image_url")
    public String image_url;

    @SerializedName("thumb")
    public boolean thumb;

    @SerializedName("encrypted")
    public boolean encrypted;

    /**
     * Starts non-null and stays so when the JSON lacks the key. An explicit null or
     * setSettings(null) replaces it.
     */
    @SerializedName("settings")
    public Settings settings = new Settings();

    public int getCategoryId() {
        return category_id;
    }

    public void setCategoryId(int category_id) {
        this.category_id = category_id;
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

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setPrimaryId(int primary_id) {
        this.primary_id = primary_id;
    }

    public int getPrimaryId() {
        return primary_id;
    }

    public Settings getSettings() {
        return settings;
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
