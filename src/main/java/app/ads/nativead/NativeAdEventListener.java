package app.ads.nativead;

import ads.banner.AdEventCallback;

/**
 * Forwards only load failures and impressions to the loader's callback; other events are ignored.
 */
public final class NativeAdEventListener extends c.e.b.c.a.b_2 {

    public final NativeAdLoader loader;


    @Override
    public void a(int errorCode) {
        AdEventCallback callback = loader.callback;
        if (callback != null) {
                callback.onAdFailedToLoad(errorCode, null);
        }

    }

    @Override
    public void g() {
        AdEventCallback callback = loader.callback;
        if (callback != null) {
            callback.onAdImpression();
        }

    }


    public NativeAdEventListener(NativeAdLoader loader) {
        this.loader = loader;
    }

}
