package ads.banner.config;

import android.content.Context;

import app.di.AdHelper;

/** Whether ads may be shown now: the app's one rule, in AdHelper. */
public final class AdAvailability {
    private AdAvailability() {
    }

    /**
     * A plain pass-through; any change to the rule belongs in AdHelper.
     */
    public static boolean canShowAds(Context context) {
        return AdHelper.canShowAds(context);
    }
}
