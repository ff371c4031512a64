package ads.banner;

import android.content.Context;

import app.ads.nativead.NativeAdLoader;

/**
 * Keeps one native ad store for the app; creating it starts the batch preload of native ads.
 */
public final class AdsManager {
    private static AdsManager instance;

    public NativeAdLoader store;

    private AdsManager(Context context, String unitId) {
        store = new NativeAdLoader(context, unitId, null);
    }

    /**
     * Only the first call's context and unit id are used; later calls get the same instance
     * whatever they pass.
     */
    public static synchronized AdsManager getInstance(Context context, String unitId) {
        if (instance == null) {
            instance = new AdsManager(context.getApplicationContext(), unitId);
        }
        return instance;
    }
}
