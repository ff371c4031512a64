/*
 * Relays the ad library's closed, failed, left-application, loaded, opened and impression events
 * to the owning InterstitialAd's callback. Each event does nothing when that callback is null.
 */
package app.ads.interstitial;

import ads.banner.AdEventCallback;

public final class InterstitialAdListener extends com.google.android.gms.ads.AdListener {


    @Override
    public void onAdClosed() {
        AdEventCallback callback = owner.callback;
        if (callback != null) {
            callback.onAdClosed();
        }

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdEventCallback callback = owner.callback;
        if (callback != null) {
            // The library passes only a code, so the message argument is null.
            callback.onAdFailedToLoad(errorCode, null);
        }

    }


    @Override
    public void onAdLeftApplication() {
        AdEventCallback callback = owner.callback;
        if (callback != null) {
            callback.onAdLeftApplication();
        }
    }

    @Override
    public void onAdLoaded() {
        AdEventCallback callback = owner.callback;
        if (callback != null) {
            callback.onAdLoaded();
        }

    }

    @Override
    public void onAdOpened() {
        AdEventCallback callback = owner.callback;
        if (callback != null) {
            callback.onAdOpened();
        }

    }

    @Override
    public void onAdImpression() {
        AdEventCallback callback = owner.callback;
        if (callback != null) {
            callback.onAdImpression();
        }

    }

    public InterstitialAdListener(InterstitialAd owner) {
        this.owner = owner;
    }

    /**
     * Must not be null, since every event dereferences it.
     */
    public final InterstitialAd owner;

}
