package app.ads.nativead;

import android.os.RemoteException;

import ads.banner.AdEventCallback;

/**
 * Registered as the builder's ad listener; on failure it sets pendingReload once loading has
 * stopped, the same way a successful load does.
 */
public final class NativeAdErrorListener extends c.e.b.c.a.b_2 {

    public final NativeAdLoader loader;


    @Override
    public void g() {
        AdEventCallback callback = loader.callback;
        if (callback != null) {
            callback.onAdImpression();
        }
    }

        // Flags a reload once the loader is no longer loading
        @Override
        public void a(int errorCode) {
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


    public NativeAdErrorListener(NativeAdLoader loader) {
        this.loader = loader;
    }

}
