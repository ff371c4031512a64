/*
 * Gson type token for Pair<Integer, Integer>; the constructor argument is not used.
 */
package app.di;

import android.util.Pair;

public class PairTypeToken extends com.google.gson.reflect.TypeToken<Pair<Integer, Integer>> {
    public PairTypeToken(FramePreferences preferences) {}
}
