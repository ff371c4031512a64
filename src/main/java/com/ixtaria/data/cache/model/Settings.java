/*
 * Lock and encryption flags nested under a category or collection, both false unless the JSON sets
 * them.
 */
package com.ixtaria.data.cache.model;

import com.google.gson.annotations.SerializedName;

public class Settings {

    @SerializedName("is_locked")
    public boolean locked = false;

    @SerializedName("is_encrypted")
    public boolean encrypted = false;


}
