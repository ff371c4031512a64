/*
 * A Parcelable pair of a sticker's file name and its path relative to the assets; the parcel holds
 * the two strings in the order name, then path.
 */
package com.drabevik.photoframe.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sticker file of the assets: its name and its path inside the assets.
 */
public class Sticker implements Parcelable {
    /**
     * The reads must follow writeToParcel's order; swapping them would put the path into
     * mFileName.
     */
    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            Sticker sticker = new Sticker();
            sticker.mFileName = in.readString();
            sticker.mFilePath = in.readString();
            return sticker;
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
    public String mFileName;
    public String mFilePath;

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    /**
     * The path as a URL Glide loads from the assets.
     */
    public String getFullFilePath() {
        return "file:///android_asset/" + mFilePath;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFileName);
        dest.writeString(mFilePath);
    }
}
