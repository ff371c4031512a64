/*
 * Loads native ads with the library's AdLoader and renders one into a layout through a native
 * template view. The constructor stores its arguments and creates the nativeAds list. It then
 * builds an AdLoader that collects ads through NativeAdLoadedListener and reports impressions and
 * failures through NativeAdErrorListener, and starts a multi-ad request. Both listeners write back
 * into nativeAds and pendingReload. renderAd stands apart: NativeAdBinder calls it with one ad,
 * and it replaces the layout's ad frame contents with a styled TemplateView.
 */
package app.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.AdEventCallback;
import ads.banner.IdResources;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public final class NativeAdLoader implements NativeAdContract {

    /**
     * Created in the constructor and filled by NativeAdLoadedListener as ads arrive.
     */
    public ArrayList<UnifiedNativeAd> nativeAds;
    /**
     * Set by either listener once the AdLoader stops loading; nothing in this class reads or
     * clears it.
     */
    public boolean pendingReload;
    /**
     * Stays null if building fails; the listeners throw if they find it null.
     */
    public com.google.android.gms.ads.AdLoader adLoader;

    /**
     * Mutable and optional; the event listeners read it at each event.
     */
    public AdEventCallback callback;
    public final Context context;
    public final String adUnitId;


    public NativeAdLoader(Context context, String id, AdEventCallback callback) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (id == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
            throw null;
        }
        this.callback = callback;
        this.context = context;
        this.adUnitId = id;
        // A new object has no list yet, so this always creates one and the isEmpty branch below
        // always runs.
        if (nativeAds == null) {
            nativeAds = new ArrayList<>();
        }

        ArrayList<UnifiedNativeAd> ads = this.nativeAds;
        if (ads == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }

        if (ads.isEmpty()) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, this.adUnitId);

            NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);


                // Each builder step is caught on its own, so a failure is logged and the later
                // steps still run.
                try {
                    builder.forUnifiedNativeAd(loadedListener);
                } catch (Exception e) {
                    android.util.Log.w("NativeAdLoader", "Failed to add google native ad listener", e);
                }

            NativeAdErrorListener errorListener = new NativeAdErrorListener(this);
            try {
                builder.withAdListener(errorListener);
            } catch (Exception e) {
                android.util.Log.w("NativeAdLoader", "Failed to set AdListener.", e);
            }

            // If build throws, adLoader stays null and the request below is skipped.
            try {
                this.adLoader = builder.build();

            } catch (Exception e) {
                android.util.Log.e("NativeAdLoader", "Failed to build AdLoader.", e);
            }

            com.google.android.gms.ads.AdLoader loader = this.adLoader;
            if (loader != null) {
                AdRequest request = new AdRequest.Builder().build();

                try {
                    // Requests up to 10 ads in one load
                    loader.loadAds(request, 10);
                } catch (Exception e) {
                    android.util.Log.e("NativeAdLoader", "Failed to load ads.", e);
                }
            }


        }

}



    /**
     * Hides the progress view and clears the ad frame, or clears the layout itself when the frame
     * is missing. It then adds a TemplateView, sets templateId and inflates it. Finally it applies
     * a white background style, binds the ad and stretches the view to fill its parent.
     */
    public final void renderAd(Context context, ViewGroup layout,
                               UnifiedNativeAd unifiedNativeAd, int templateId) {
            try {
                // A missing progress view is tolerated: the null check throws and the empty catch
                // absorbs it.
                View progress = layout.findViewById(IdResources.adProgress);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress, "layout.findViewById<ProgressBar>(R.id.adProgress)");
                progress.setVisibility(View.GONE);
            } catch (Exception e) {

            }

            try {
                // If no frame exists, removeAllViews on null throws, and the catch clears the
                // whole layout, which then receives the template instead.
                ViewGroup frameLayout = layout.findViewById(IdResources.adFrameLayout);
                frameLayout.removeAllViews();
                layout = frameLayout;
            } catch (Exception e) {
                layout.removeAllViews();
            }

            // Every render uses a white main background; no other template style is set.
            ColorDrawable background = new ColorDrawable(Color.WHITE);
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();
            TemplateView templateView = new TemplateView(context);
            templateView.setTemplateView(templateId);
            layout.addView(templateView);
            templateView.inflateTemplate();
            templateView.setStyles(styles);
            templateView.setNativeAd(unifiedNativeAd);
            ViewGroup.LayoutParams layoutParams = templateView.getLayoutParams();
            // This runs after addView, which is what sets
            // the layout params read here.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
