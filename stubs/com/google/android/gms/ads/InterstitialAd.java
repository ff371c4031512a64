package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads InterstitialAd (19.0.1 API). */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // Request and ad unit ignored; StandInNetwork.fill decides.
        StandInNetwork.answer(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (adListener != null) adListener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad: it opens and, as a person would close it, closes at once. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
