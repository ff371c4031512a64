/*
 * Builds one AdView for a banner slot. createAdView creates the view on its first call, sizes it
 * from the AdSizeResolver, attaches a listener that passes each ad event to the optional
 * AdEventCallback, and sets the ad unit id. Later calls reuse the same view but apply size,
 * listener and unit id again. destroy releases the view, so the next createAdView makes a new one.
 * No ad request is issued here.
 */
package app.ads.banner;

import android.content.Context;
import android.view.View;

import ads.banner.AdEventCallback;
import app.ads.format.AdHandle;

import com.google.android.gms.ads.AdView;

public final class BannerAd implements AdHandle {

    public final Context context;
    public final AdSizeResolver adSize;
    public final String adUnitId;
    public final AdEventCallback callback;

    /**
     * Null until createAdView and again after destroy.
     */
    public AdView adView;

    /**
     * Exposes the static getTestAdUnitId through an instance.
     */
    public static final class BannerAdCompanion {


        public final String getTestAdUnitId() {
            return BannerAd.getTestAdUnitId();
        }

        public BannerAdCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public static final BannerAdCompanion companion = new BannerAdCompanion(null);



    public View createAdView() {
        if (adView == null) {
            adView = new AdView(context);
        }

        AdView current = adView;
        if (current != null) {
            current.setAdSize(adSize.resolveSize());
        }

        current = adView;
        if (current != null) {
            current.setAdListener(new com.google.android.gms.ads.AdListener()   {

        @Override
        public void onAdFailedToLoad(int errorCode) {
            AdEventCallback eventCallback = callback;
                if (eventCallback != null) {
                    // The library hands over only a code, so null fills the message argument.
                    eventCallback.onAdFailedToLoad(errorCode, null);
                }
        }

        @Override
        public void onAdClosed() {
            AdEventCallback eventCallback = callback;
            if (eventCallback != null) {
                eventCallback.onAdClosed();
            }
        }

        @Override
        public void onAdLeftApplication() {
            AdEventCallback eventCallback = callback;
            if (eventCallback != null) {
                eventCallback.onAdLeftApplication();
            }
        }

        @Override
        public void onAdLoaded() {
            AdEventCallback eventCallback = callback;
            if (eventCallback != null) {
                eventCallback.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            AdEventCallback eventCallback = callback;
            if (eventCallback != null) {
                eventCallback.onAdOpened();
            }

        }

        @Override
        public void onAdImpression() {
            AdEventCallback eventCallback = callback;
            if (eventCallback != null) {
                eventCallback.onAdImpression();
            }

        }
    });
        }

        current = adView;
        if (current != null) {
            current.setAdUnitId(adUnitId);
        }

        return adView;
    }

    public void destroy() {
        AdView current = adView;
        if (current != null) {
            current.destroy();
        }
        // Clearing the reference makes the next createAdView build a new view instead of reusing a
        // destroyed one.
        adView = null;
    }

    /**
     * The marker argument is unused, so null works.
     */
    public BannerAd(Context context, AdSizeResolver adSize, String adUnitId, AdEventCallback callback, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }



    public static final  String getTestAdUnitId() {
      return "ca-app-pub-3940256099942544/6300978111";
    }

}
