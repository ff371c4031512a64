/*
 * Holds one category record: its id, title, image link, parent and primary ids, sort weight and
 * two flags, plus a SettingsEntity whose locked flag the constructor sets to false. Every field is
 * public, so the getters and setters are one way to reach the data among others.
 */
package com.drabevik.photoframe.model.room_db.entity;

public class CategoryEntity {
    public static final String TAG = "category";

    /**
     * Created with the object, so getSettings returns a non-null value unless setSettings is later
     * given null; no fallback here guards that case.
     */
    public SettingsEntity settings=new SettingsEntity();

    public int id;
    public String title;
    public String image_url;
    public int parent_id;
    public int primary_id;
    public int sort_weight;
    public boolean encrypted;
    public boolean thumb;

    public CategoryEntity() {
        settings.setLocked(false);
    }

    public SettingsEntity getSettings() {
        return settings;
    }

    /**
     * Stores the reference as given, so passing null makes getSettings return null.
     */
    public void setSettings(SettingsEntity settings) {
        this.settings = settings;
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

    public int getParent_id() {return parent_id;}
    public void setParent_id(int parent_id) {this.parent_id = parent_id;}

    public int getPrimary_id() {return primary_id;}
    public void setPrimary_id(int primary_id) {this.primary_id = primary_id;}

    public int getSort_weight() {return sort_weight;}
    public void setSort_weight(int sort_weight) {this.sort_weight = sort_weight;}
    public boolean isEncrypted() {return encrypted;}
    public void setEncrypted(boolean encrypted) {this.encrypted = encrypted;}

    public boolean isThumb() {return thumb;}
    public void setThumb(boolean thumb) {this.thumb = thumb;}
}
