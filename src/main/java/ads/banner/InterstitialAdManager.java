package ads.banner;

import android.content.Context;

import app.ads.interstitial.InterstitialAdListener;

import com.google.android.gms.ads.AdRequest;

/**
 * Keeps one interstitial ad loaded for the app. When a counted limit is reached, the loaded ad is
 * shown, and the next one is loaded once it closes.
 */
public final class InterstitialAdManager {
    private final Context context;
    private String adUnitId = app.ads.interstitial.InterstitialAd.getTestAdUnitId();
    private app.ads.interstitial.InterstitialAd holder;

    public InterstitialAdManager(Context context) {
        this.context = context;
        // Like the other ad unit ids, it is looked up by name; the test id stays if it is missing.
        try {
            adUnitId = context.getString(context.getResources().getIdentifier("admob_interstitial_id", "string", context.getPackageName()));
        } catch (Exception e) {
            // keep the test id
        }
    }

    /**
     * Each call replaces holder with a new ad object, so any ad loaded before is dropped.
     */
    public void createAd() {
        holder = new app.ads.interstitial.InterstitialAd(context, adUnitId, new AdEventCallback() {
            @Override
            public void onAdClosed() {
                // Loading again on close keeps the next ad ready for the following limit.
                loadAd();
            }
        }, null);
        holder.interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        holder.interstitialAd.setAdUnitId(adUnitId);
        holder.interstitialAd.setAdListener(new InterstitialAdListener(holder));
    }

    public void loadAd() {
        // Creates the ad on first use, so loadAd may be called without a prior createAd.
        if (holder == null) createAd();
        holder.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void onLimitReached() {
        // Does nothing if no ad is loaded yet; the reached limit is not remembered for later.
        if (holder != null && holder.interstitialAd.isLoaded()) {
            holder.interstitialAd.show();
        }
    }
}
