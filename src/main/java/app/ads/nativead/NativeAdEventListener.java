/*
 * Listener that passes native ad load failures, with a null message, and impressions to the
 * loader's callback; it ignores other events. The callback is read at each event, and a null
 * callback drops the event.
 */
package app.ads.nativead;

import ads.banner.AdEventCallback;

public final class NativeAdEventListener extends com.google.android.gms.ads.AdListener {

    public final NativeAdLoader loader;


    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdEventCallback callback = loader.callback;
        if (callback != null) {
                callback.onAdFailedToLoad(errorCode, null);
        }

    }

    @Override
    public void onAdImpression() {
        AdEventCallback callback = loader.callback;
        if (callback != null) {
            callback.onAdImpression();
        }

    }


    public NativeAdEventListener(NativeAdLoader loader) {
        this.loader = loader;
    }

}
