/*
 * Holds one collection record: its id, title, image link, primary id and the id of the category it
 * belongs to, plus two flags and a SettingsEntity. Unlike a category, a null settings field never
 * reaches callers, because getSettings substitutes a fresh unlocked instance.
 */
package com.drabevik.photoframe.model.room_db.entity;

public class CollectionEntity {
    public static final String TAG = "collection";

    public int id;
    public String title;
    public String image_url;
    public int primary_id;
    public int category_id;
    public boolean encrypted;
    public boolean thumb;

    /**
     * Built eagerly, so the null fallback in getSettings runs only after setSettings(null).
     */
    public SettingsEntity settings=new SettingsEntity();

    public CollectionEntity() {
        settings.setLocked(false);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {return title;}
    public void setTitle(String title) {this.title = title;}

    public String getImage_url() {return image_url;}
    public void setImage_url(String image_url) {this.image_url = image_url;}

    public int getPrimary_id() {return primary_id;}
    public void setPrimary_id(int primary_id) {this.primary_id = primary_id;}

    public int getCategory_id() {return category_id;}
    public void setCategory_id(int category_id) {this.category_id = category_id;}

    public SettingsEntity getSettings() {
        // a missing value yields fresh defaults without being stored
        SettingsEntity settings = this.settings;
        if (settings == null) {
            settings = new SettingsEntity();
            settings.setLocked(false);
        }
        return settings;
    }

    public boolean isEncrypted() {return encrypted;}
    public void setEncrypted(boolean encrypted) {this.encrypted = encrypted;}

    public boolean isThumb() {return thumb;}
    public void setThumb(boolean thumb) {this.thumb = thumb;}

    /**
     * Accepts null; after that, getSettings builds a new default object on every call, so changes
     * made to a returned instance are not kept.
     */
    public void setSettings(SettingsEntity settings) {
        this.settings = settings;
    }
}
