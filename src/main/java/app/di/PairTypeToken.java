package app.di;

import android.util.Pair;

public class PairTypeToken extends c.e.e.x.a_2<Pair<Integer, Integer>> {
    public PairTypeToken(FramePreferences preferences) {}
}
