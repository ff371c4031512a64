/*
 * Holds the six text fields of a contact message, which Gson writes under numbered keys and
 * Android passes between components as a Parcel. The no-argument constructor and the Parcel
 * constructor are the two ways to build one. writeToParcel and the Parcel constructor handle the
 * fields in the same fixed order, query through app info, so a round trip restores each value to
 * the same field.
 */
package com.drabevik.photoframe.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactInfo implements Parcelable {

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };

    /**
     * The SerializedName labels carry a numeric prefix, so each field's position is spelled out in its label.
     */
    @SerializedName("1. Query")
    public String userQuery;

    @SerializedName("2. UserName")
    public String userName;

    @SerializedName("3. UserEmail")
    public String userEmail;

    @SerializedName("4. UserMessage")
    public String userMessage;

    @SerializedName("5. UserPhone")
    public String userPhone;

    @SerializedName("6. AppInfo")
    public String appInfo;

    /**
     * Every field starts as an empty string, not null, so a form that fills only some fields still
     * has a value in each.
     */
    public ContactInfo() {
        userQuery = "";
        userName = "";
        userEmail = "";
        userMessage = "";
        userPhone = "";
        appInfo = "";
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them, and CREATOR uses this
     * constructor. Reordering either side without the other would put each value into the wrong
     * field, for example the email into the name.
     */
    public ContactInfo(Parcel in) {
        userQuery = in.readString();
        userName = in.readString();
        userEmail = in.readString();
        userMessage = in.readString();
        userPhone = in.readString();
        appInfo = in.readString();
    }

    public String getUserQuery() {
        return userQuery;
    }

    public void setUserQuery(String userQuery) {
        this.userQuery = userQuery;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Returns 0 because the object holds only strings and carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order must be made in the Parcel constructor too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userQuery);
        dest.writeString(userName);
        dest.writeString(userEmail);
        dest.writeString(userMessage);
        dest.writeString(userPhone);
        dest.writeString(appInfo);
    }
}
