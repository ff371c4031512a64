package app.ads.nativead;

import android.os.RemoteException;

import c.e.b.c.a.n.j_2;

import java.util.ArrayList;

/**
 * Collects every loaded native ad into the loader's list and sets pendingReload once the batch has
 * finished loading.
 */
public final class NativeAdLoadedListener implements  j_2.b_2 {

    public final NativeAdLoader loader;


    /** Called when unifiedNativeAd is loaded*/
    @Override
    public  void a(j_2 unifiedNativeAd) {
        if (unifiedNativeAd == null) {
            g.i.b.d_2.a("unifiedNativeAd");
                throw null;
        } else {
            ArrayList<j_2> nativeAds = loader.nativeAds;
            if (nativeAds == null) {
                g.i.b.d_2.a();
                throw null;
            }
            // The ad is stored before the loading check, so the last ad of a batch is kept too.
            nativeAds.add(unifiedNativeAd);
            c.e.b.c.a.c_2 adLoader = loader.adLoader;
            if (adLoader == null) {
                g.i.b.d_2.a();
                throw null;
            }

            boolean isLoading;
            try {
                isLoading = adLoader.b.m();
            } catch (RemoteException e) {
                c.e.b.c.d.q.e_2.b("Failed to check if ad is loading.", e);
                isLoading = false;
            }

            if (!isLoading) {
                loader.pendingReload = true;
            }
        }
    }


    public NativeAdLoadedListener(NativeAdLoader loader) {
        this.loader = loader;
    }

}
