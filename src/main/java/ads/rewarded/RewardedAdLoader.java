package ads.rewarded;

import android.content.Context;

/**
 * Holds a context, ad unit id and callback; the rewarded ad field starts null and nothing here
 * assigns it.
 */
public final class RewardedAdLoader implements RewardedAdListener {


    public c.e.b.c.a.r.b_2 rewardedAd;
    public final  Context context;
    public final String adUnitId;
    public final Callback<c.e.b.c.a.r.a_2> callback;

    public static final Companion companion = new Companion(null);

    public RewardedAdLoader(Context context, String adUnitId, Callback<c.e.b.c.a.r.a_2> callback, g.i.b.b_2 marker) {

        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = callback;


    }

    public static final String getAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    /**
     * Instance-style access to the same constant as the static getter.
     */
    public static final class Companion {
        public Companion(g.i.b.b_2 marker) {}

        public final String getAdUnitId() {
            // The result of this call is discarded; the literal below is what is returned.
            RewardedAdLoader.getAdUnitId();
            return "ca-app-pub-0000000000000000/0000000000";
        }
    }
}
