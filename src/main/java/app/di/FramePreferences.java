/*
 * Reads and writes frame-related preferences through the shared AppContextHolder: a stored key for
 * each frame, a click counter, a boolean flag for each frame and a frame size stored as JSON. One
 * lazily created static instance is kept, built from the first context passed in.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.drabevik.photoframe.application.GlobalApplication;
import com.drabevik.photoframe.model.pojo.Frame;

import app.crypto.AppContextHolder;

public class FramePreferences {
    public static FramePreferences instance;
    public AppContextHolder prefs;

    public FramePreferences(Context context){
        this.prefs = AppContextHolder.getInstance(context);
    }

    public static FramePreferences getInstance(Context context){
        // Once the instance exists, the context passed in by later calls is ignored.
        if(instance == null){
            instance = new FramePreferences(context);
        }
        return instance;
    }

    public String getFrameKey(Frame frame){
        return prefs.getString(frame.getIdentifier() + "_frame");
    }

    public int getClickEventCount(){
        AppContextHolder holder = prefs;
        // The counter key goes through prefKey, and a missing value reads as 0.
        return holder.preferences.getInt(holder.prefKey("_click_event_count_"), 0);
    }

    public void incrementClickCount(){
        // The count is read and then stored plus one; for example, a stored 4 becomes 5.
        int clickCount = getClickEventCount() + 1;
        prefs.putInt("_click_event_count_", clickCount);
    }

    public void resetClickCount(){
        prefs.putInt("_click_event_count_", 0);
    }

    public void resetFrame(Frame frame){
        AppContextHolder holder = prefs;
        String identifier = frame.getIdentifier();
        SharedPreferences.Editor editor = holder.preferences.edit();
        // The flag uses prefKey of the bare identifier, while getFrameKey reads identifier plus
        // "_frame". commit writes synchronously.
        editor.putBoolean(holder.prefKey(identifier), false);
        editor.commit();
    }

    public void saveFrameSize(String frameKey, Pair<Integer, Integer> sizePair){
        // The pair is stored as Gson JSON; PairTypeToken describes the same Pair<Integer, Integer>
        // type.
        prefs.putString(frameKey, GlobalApplication.instance.getGson().toJson(sizePair));
    }
}
