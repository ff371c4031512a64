package app.ads.nativead;

import android.content.Context;
import android.view.ViewGroup;

import c.e.b.c.a.n.j_2;

/**
 * Renders each delivered native ad into a fixed container and template, rather than storing it.
 */
public final class NativeAdBinder implements  j_2.b_2 {

    public final NativeAdLoader loader;
    public final ViewGroup container;
    public final int templateId;

    @Override
    public final void a(j_2 unifiedNativeAd) {
        NativeAdLoader owner = this.loader;
        Context context = owner.context;
        ViewGroup layout = this.container;
        // Fails on a null ad before any view is changed.
        g.i.b.d_2.a(unifiedNativeAd, "unifiedNativeAd");
        owner.renderAd(context, layout, unifiedNativeAd, this.templateId);

    }


    public NativeAdBinder(NativeAdLoader loader, ViewGroup container, int templateId) {
        this.loader = loader;
        this.container = container;
        this.templateId = templateId;
    }

}
