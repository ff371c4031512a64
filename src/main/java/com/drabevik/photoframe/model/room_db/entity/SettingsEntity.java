/*
 * Carries two flags, locked and encrypted, that Gson maps from the JSON keys is_locked and
 * is_encrypted and that Android's Parcelable mechanism copies between components. writeToParcel
 * and the Parcel constructor must keep the same order, locked first and then encrypted, each
 * stored as an int of 1 or 0.
 */
package com.drabevik.photoframe.model.room_db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SettingsEntity implements Parcelable {
    @SerializedName("is_locked")
    public boolean locked = false;
    @SerializedName("is_encrypted")
    public boolean encrypted = false;

    public SettingsEntity() {
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as an int because the write order here defines the read order in
        // the Parcel constructor.
        dest.writeInt(this.locked ? 1 : 0);
        dest.writeInt(this.encrypted ? 1 : 0);
    }

    public SettingsEntity(Parcel in) {
        // Only 1 counts as true, matching the 1 or 0 that writeToParcel writes; the reads must
        // follow the write order or the flags swap.
        this.locked = in.readInt() == 1;
        this.encrypted = in.readInt() == 1;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<SettingsEntity> CREATOR = new Creator<SettingsEntity>() {
        @Override
        public SettingsEntity createFromParcel(Parcel source) {
            return new SettingsEntity(source);
        }

        @Override
        public SettingsEntity[] newArray(int size) {
            return new SettingsEntity[size];
        }
    };
}
