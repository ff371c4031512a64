/*
 * Converts a SettingsEntity to JSON text and back using the application's shared Gson, so settings
 * fit in one database column. The Gson is fetched once, on first class use, so
 * GlobalApplication.instance must already exist then.
 */
package com.drabevik.photoframe.model.room_db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.model.room_db.entity.SettingsEntity;

import java.lang.reflect.Type;

public class SettingsEntityConverter {
    public static Gson mGson;
    static {
        mGson = GlobalApplication.instance.getGson();
    }

    public static String fromObject(SettingsEntity entity) {
        return mGson.toJson(entity);
    }


    public static SettingsEntity fromString(String string) {
        Type listType = new TypeToken<SettingsEntity>(){}.getType();
        return mGson.fromJson(string, listType);
    }
}
