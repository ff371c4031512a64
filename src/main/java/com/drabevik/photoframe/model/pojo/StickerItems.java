/*
 * Groups a folder name with the stickers in it so the group can travel as a Parcel. writeToParcel
 * writes the name and then the list. The private Parcel constructor, reached only through CREATOR,
 * reads them back in that order.
 */
package com.drabevik.photoframe.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StickerItems implements Parcelable {
    public static final  Creator<StickerItems> CREATOR      = new Creator<StickerItems>() {

        @Override
        public StickerItems createFromParcel(Parcel in) {
            return new StickerItems(in);
        }

        @Override
        public StickerItems[] newArray(int size) {
            return new StickerItems[size];
        }
    };
    public String        mFolderName;
    public List<Sticker> mItems;

    public StickerItems(String folderName, List<Sticker> items) {
        mFolderName = folderName;
        mItems = items;
    }

    /**
     * Always rebuilds the items into a new ArrayList, whatever List type was written. Sticker's
     * class loader is needed to recreate each element.
     */
    private StickerItems(Parcel in) {
        this.mFolderName = in.readString();
        this.mItems = new ArrayList<>();
        in.readList(this.mItems, Sticker.class.getClassLoader());
    }

    public String getFolderName() {
        return mFolderName;
    }

    public List<Sticker> getItems() {
        return mItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mFolderName);
        dest.writeList(this.mItems);
    }
}
