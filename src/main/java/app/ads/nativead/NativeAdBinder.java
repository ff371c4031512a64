/*
 * Load listener that renders each native ad as soon as it arrives. It calls the loader's renderAd
 * with the loader's context, its own container and the template id chosen at construction.
 */
package app.ads.nativead;

import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdBinder implements  UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final NativeAdLoader loader;
    public final ViewGroup container;
    /**
     * Passed unchanged to renderAd, which sets it on the TemplateView.
     */
    public final int templateId;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(unifiedNativeAd, "unifiedNativeAd");
        loader.renderAd(loader.context, container, unifiedNativeAd, templateId);

    }


    public NativeAdBinder(NativeAdLoader loader, ViewGroup container, int templateId) {
        this.loader = loader;
        this.container = container;
        this.templateId = templateId;
    }

}
