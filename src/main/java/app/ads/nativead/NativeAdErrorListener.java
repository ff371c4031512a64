/*
 * Listener attached to the native AdLoader. Impressions go to the loader's callback, read fresh at
 * each event. Load failures are not passed to the callback; they only update the loader's
 * pendingReload flag.
 */
package app.ads.nativead;


import ads.banner.AdEventCallback;

public final class NativeAdErrorListener extends com.google.android.gms.ads.AdListener {

    public final NativeAdLoader loader;


    @Override
    public void onAdImpression() {
        AdEventCallback callback = loader.callback;
        if (callback != null) {
            callback.onAdImpression();
        }
    }

        // Flags a reload once the loader is no longer loading
        @Override
        public void onAdFailedToLoad(int errorCode) {
            // A null adLoader ends the handler with an exception before the flag can be set.
            com.google.android.gms.ads.AdLoader adLoader = loader.adLoader;
            if (adLoader == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;

            }

            boolean isLoading;
            try {
               isLoading = adLoader.isLoading();
            } catch (Exception e) {
                android.util.Log.w("NativeAdErrorListener", "Failed to check if ad is loading.", e);
                // If the loading check itself throws, the loader counts as idle, so the flag is
                // still set.
                isLoading = false;
            }

            // While a multi-ad request is still running, more results can arrive, so only an idle
            // loader sets the flag.
            if (!isLoading) {
               loader.pendingReload = true;
            }
        }


    public NativeAdErrorListener(NativeAdLoader loader) {
        this.loader = loader;
    }

}
