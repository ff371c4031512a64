package com.google.android.gms.ads.formats;

/** Stand-in for the Google Mobile Ads UnifiedNativeAd (19.0.1 API): an ad with no content. */
public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
