/*
 * Holds the context, ad unit id and optional event callback for an interstitial ad, plus a mutable
 * slot for the library's interstitial object, which starts null. A fixed id is exposed through a
 * static method and through its companion.
 */
package app.ads.interstitial;

import android.content.Context;

import ads.banner.AdEventCallback;


public final class InterstitialAd implements InterstitialAdApi {

    public static final InterstitialAdCompanion companion = new InterstitialAdCompanion(null);

    public final Context context;
    public final String adUnitId;
    public final AdEventCallback callback;

    public com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * The marker argument is unused, so null works.
     */
    public InterstitialAd(Context context, String adUnitId, AdEventCallback callback, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public static final class InterstitialAdCompanion {

        public final String getTestAdUnitId() {
            return InterstitialAd.getTestAdUnitId();
        }
        public InterstitialAdCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public static final String getTestAdUnitId() {
        return "ca-app-pub-3940256099942544/1033173712";
    }



}
