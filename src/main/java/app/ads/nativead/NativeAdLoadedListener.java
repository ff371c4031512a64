/*
 * Collects each native ad that the AdLoader delivers into the loader's nativeAds list. It then
 * sets the loader's pendingReload flag when the AdLoader reports it has stopped loading.
 */
package app.ads.nativead;


import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

public final class NativeAdLoadedListener implements  UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final NativeAdLoader loader;


    /** Called when unifiedNativeAd is loaded*/
    @Override
    public  void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (unifiedNativeAd == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unifiedNativeAd, "unifiedNativeAd");
                throw null;
        } else {
            // NativeAdLoader creates the list before registering this listener, so this check
            // trips only if the public field was cleared elsewhere.
            ArrayList<UnifiedNativeAd> nativeAds = loader.nativeAds;
            if (nativeAds == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // Ads accumulate in delivery order; nothing here removes or renders them.
            nativeAds.add(unifiedNativeAd);
            com.google.android.gms.ads.AdLoader adLoader = loader.adLoader;
            if (adLoader == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }

            boolean isLoading;
            try {
                isLoading = adLoader.isLoading();
            } catch (Exception e) {
                android.util.Log.w("NativeAdLoadedListener", "Failed to check if ad is loading.", e);
                // A failed loading check counts as idle, so the flag is set.
                isLoading = false;
            }

            // With 10 ads requested, this stays false until the last result arrives, so the flag
            // is set once per finished batch.
            if (!isLoading) {
                loader.pendingReload = true;
            }
        }
    }


    public NativeAdLoadedListener(NativeAdLoader loader) {
        this.loader = loader;
    }

}
