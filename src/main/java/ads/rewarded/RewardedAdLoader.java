/*
 * Holds the context, ad unit id and callback for one rewarded video ad, plus a mutable slot for
 * the SDK ad object. RewardedAdForwarder reads the callback field to relay SDK events. A companion
 * instance exposes the same fixed test ad unit id as the static getter.
 */
package ads.rewarded;

import android.content.Context;

public final class RewardedAdLoader implements RewardedAdListener {


    /**
     * Not set by the constructor, so it starts as null.
     */
    public com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
    public final  Context context;
    public final String adUnitId;
    public final Callback<com.google.android.gms.ads.reward.RewardItem> callback;

    public static final Companion companion = new Companion(null);

    public RewardedAdLoader(Context context, String adUnitId, Callback<com.google.android.gms.ads.reward.RewardItem> callback, kotlin.jvm.internal.DefaultConstructorMarker marker) {

        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = callback;


    }

    public static final String getTestAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        public final String getTestAdUnitId() {
            RewardedAdLoader.getTestAdUnitId();
            return "ca-app-pub-0000000000000000/0000000000";
        }
    }
}
