package app.ads.nativead;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import ads.banner.AdEventCallback;
import ads.banner.IdResources;

import c.e.b.c.a.n.j_2;
import c.e.b.c.g.a.f8;
import c.e.b.c.g.a.i7;
import c.e.b.c.g.a.m7;
import c.e.b.c.g.a.m8;
import c.e.b.c.g.a.s2;
import c.e.b.c.g.a.t9;
import c.e.b.c.g.a.v1;

import java.util.ArrayList;

/**
 * Builds the ad loader and starts one batch request when the native ad list is empty.
 */
public final class NativeAdLoader implements NativeAdContract {

    public ArrayList<j_2> nativeAds;
    public boolean pendingReload;
    public c.e.b.c.a.c_2 adLoader;

    public AdEventCallback callback;
    public final Context context;
    public final String adUnitId;


    public NativeAdLoader(Context context, String id, AdEventCallback callback) {
        if (context == null) {
            g.i.b.d_2.a("context");
            throw null;
        }
        if (id == null) {
            g.i.b.d_2.a("id");
            throw null;
        }
        this.callback = callback;
        this.context = context;
        this.adUnitId = id;
        // The field is always null at this point, so a new list is created and the load below
        // always runs.
        if (nativeAds == null) {
            nativeAds = new ArrayList<>();
        }

        ArrayList<j_2> ads = this.nativeAds;
        if (ads == null) {
            g.i.b.d_2.a();
            throw null;
        }

        if (ads.isEmpty()) {
            b.b.a.f_2.b(context, "context cannot be null");
            m8 builder = f8.i.b.a(context, this.adUnitId, new s2());

            NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);


                try {
                    // Each registration step catches its own RemoteException, so one failure does
                    // not stop the others.
                    builder.a(new v1((j_2.b_2) loadedListener));
                } catch (RemoteException e) {
                    c.e.b.c.d.q.e_2.b("Failed to add google native ad listener", e);
                }

            NativeAdErrorListener errorListener = new NativeAdErrorListener(this);
            try {
                builder.a(new i7(errorListener));
            } catch (RemoteException e) {
                c.e.b.c.d.q.e_2.b("Failed to set AdListener.", e);
            }

            try {
                // If building fails, adLoader stays null and no request is sent.
                this.adLoader = new c.e.b.c.a.c_2(context, builder.t());

            } catch (RemoteException e) {
                c.e.b.c.d.q.e_2.a("Failed to build AdLoader.", e);
            }

            c.e.b.c.a.c_2 loader = this.adLoader;
            if (loader != null) {
                t9 request = new c.e.b.c.a.d_2.a_2().a().a;

                try {
                    // Requests up to 10 ads in one load
                    loader.b.a(m7.a(loader.a, request), 10);
                } catch (RemoteException e) {
                    c.e.b.c.d.q.e_2.a("Failed to load ads.", e);
                }
            }


        }

}



    /**
     * Hides the progress bar if it is present, then clears the frame layout, or the whole layout
     * when there is no frame layout, and adds one template view that fills it.
     */
    public final void renderAd(Context context, ViewGroup layout,
                               j_2 unifiedNativeAd, int templateId) {
            try {
                View progress = layout.findViewById(IdResources.adProgress);
                g.i.b.d_2.a(progress, "layout.findViewById<ProgressBar>(R.id.adProgress)");
                ((ProgressBar) progress).setVisibility(View.GONE);
            } catch (Exception e) {

            }

            try {
                ViewGroup frameLayout = (ViewGroup) layout.findViewById(IdResources.adFrameLayout);
                frameLayout.removeAllViews();
                // From here on the template is added to the frame rather than to the outer layout.
                layout = frameLayout;
            } catch (Exception e) {
                layout.removeAllViews();
            }

            c.e.b.a.a.a_2 styles = new c.e.b.a.a.a_2();
            // -1 is the ARGB value 0xFFFFFFFF, an opaque white background.
            ColorDrawable background = new ColorDrawable(-1);
            styles.q = background;
            c.e.b.a.a.d_2 templateView = new c.e.b.a.a.d_2(context);
            templateView.setTemplateView(templateId);
            layout.addView((View) templateView);
            templateView.a();
            templateView.setStyles(styles);
            templateView.setNativeAd(unifiedNativeAd);
            ViewGroup.LayoutParams layoutParams = templateView.getLayoutParams();
            // -1 is MATCH_PARENT for both dimensions. This runs after addView, which is what sets
            // the layout params read here.
            layoutParams.height = -1;
            layoutParams.width = -1;
    }
}
