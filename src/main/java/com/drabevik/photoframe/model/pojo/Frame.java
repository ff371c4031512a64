/*
 * Describes one frame or filter entry: its ids, image location, flags, settings and an optional
 * in-memory bitmap. A value of -1 in parentId or categoryId means no parent or category link, and
 * isCategoryEntity and isCollectionEntity test exactly that. The object moves between components
 * as a Parcel, and toString renders it as JSON through the application's shared Gson instance. The
 * bitmap is never parcelled, so a Frame rebuilt from a Parcel has a null bitmap.
 */
package com.drabevik.photoframe.model.pojo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.model.room_db.entity.SettingsEntity;

public class Frame implements Parcelable {

    /**
     * The type codes are 0, 2 and 4. A new Frame is TYPE_INVALID until setType is called.
     */
    public static final  int     TYPE_INVALID = 0;
    public static final  int     TYPE_FRAME   = 2;
    public static final  int     TYPE_FILTER  = 4;
    public static final Creator<Frame> CREATOR      = new Creator<Frame>() {
        @Override
        public Frame createFromParcel(Parcel in) {
            return new Frame(in);
        }

        @Override
        public Frame[] newArray(int size) {
            return new Frame[size];
        }
    };
    public int              id;
    public int              primaryId;
    /**
     * Both links default to -1, which the is*Entity checks treat as "not set".
     */
    public int              parentId   = -1;
    public int              categoryId = -1;
    public String           imageUrl;
    public boolean          thumb;
    public boolean          encrypted;
    public SettingsEntity   settings;
    public boolean          editable;
    public int              type       = TYPE_INVALID;
    public int              gpuFlag;
    /**
     * Held only in memory. writeToParcel skips it.
     */
    public Bitmap           mBitmap    = null;
    public String           name       = "";

    public Frame() {

    }

    public Frame(Parcel in) {
        id = in.readInt();
        primaryId = in.readInt();
        parentId = in.readInt();
        categoryId = in.readInt();
        imageUrl = in.readString();
        // Booleans travel as ints. Only 1 reads back as true, and any other value reads as false.
        thumb = in.readInt() == 1 ? true : false;
        encrypted = in.readInt() == 1 ? true : false;
        // settings is nested as its own Parcelable, so reading it needs SettingsEntity's class
        // loader.
        settings = in.readParcelable(SettingsEntity.class.getClassLoader());
        editable = in.readInt() == 1 ? true : false;
        type = in.readInt();
        // name comes before gpuFlag here, matching the write order. Both sides must keep that
        // order.
        name = in.readString();
        gpuFlag = in.readInt();
    }

    @Override
    public String toString() {
        return GlobalApplication.instance.getGson().toJson(this);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(int primaryId) {
        this.primaryId = primaryId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        if (isAssetFile()) {
            return new StringBuilder("file:///android_asset/").append(imageUrl.substring(9)).toString();
        }
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isThumb() {
        return thumb;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public SettingsEntity getSettings() {
        return settings;
    }

    public void setSettings(SettingsEntity settings) {
        this.settings = settings;
    }

    /**
     * Throws a NullPointerException when imageUrl has not been set.
     */
    public boolean isAssetFile() {
        return imageUrl.startsWith("assets");
    }

    public boolean isCategoryEntity() {
        return parentId != -1;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isCollectionEntity() {
        return categoryId != -1;
    }

    public int getType() {
        return type;
    }

    public void setType(int flag) {
        type = flag;
    }

    /**
     * Returns the stored imageUrl unchanged, without the asset rewrite that getImageUrl applies.
     */
    public String getIdentifier() {
        return imageUrl;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public int getGpuFlag() {
        return gpuFlag;
    }

    public void setGpuFlag(int gpuSupportedFlag) {
        gpuFlag = gpuSupportedFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(primaryId);
        dest.writeInt(parentId);
        dest.writeInt(categoryId);
        dest.writeString(imageUrl);
        dest.writeInt(thumb ? 1 : 0);
        dest.writeInt(encrypted ? 1 : 0);
        dest.writeParcelable(settings, flags);
        dest.writeInt(editable ? 1 : 0);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(gpuFlag);
    }

}
