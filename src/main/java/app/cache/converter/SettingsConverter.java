/*
 * Turns Settings objects into JSON text and back with one default Gson instance, so the DAOs can
 * keep settings in a single text column.
 */
package app.cache.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixtaria.data.cache.model.Settings;

import java.lang.reflect.Type;

public class SettingsConverter {
    public final Gson gson = new GsonBuilder().create();

    public String serialize(Settings settings) {
        // Gson writes a null Settings as the text "null" rather than returning null.
        return gson.toJson(settings);
    }

    public Settings parse(String serializedSettings) {
        Type type = new TypeToken<Settings>() {
        }.getType();
        // A null or empty string, or the text "null", gives back a null Settings.
        return gson.fromJson(serializedSettings, type);
    }
}
